/*
 * Holds verification-code state for a screen and forwards send and submit requests to an
 * SmsVerifyHelper supplied through setManager. Send results are published on contentData, and
 * onCleared detaches the helper's event handler.
 */
package com.tellenix.ixbebex.user;

import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.tellenix.contract.viewmodel.LiveViewData;

public class VerifyCodeViewModel extends ViewModel {
    private SmsVerifyHelper manager;
    private CountDownTimer countDownTimer;
    public final MutableLiveData<String> stringData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> boolData = new MutableLiveData<>();
    public final LiveViewData<String> contentData = new LiveViewData<>();
    public final MutableLiveData<Integer> intData = new MutableLiveData<>();

    /**
     * Must be called before sendVerifyCode or submitVerifyCode, which use the helper without a
     * null check.
     */
    public void setManager(SmsVerifyHelper manager) {
        this.manager = manager;
    }

    public void sendVerifyCode(String phone) {
        manager.requestVerificationCode(phone, new SmsVerifyHelper.SendCodeCallback() {
            @Override
            public void onError(@NonNull String message) {
                // The helper's message is dropped, so observers only learn that an error happened.
                contentData.setError("");
            }

            @Override
            public void onSuccess() {
                // The success text says the verification code was obtained.
                contentData.setContent("获取验证码成功");
            }
        });
    }

    public void submitVerifyCode(String phone, String code) {
        manager.submitVerificationCode(phone, code, new SmsVerifyHelper.VerifyCodeCallback() {
            @Override
            public void onError(@NonNull String message) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // A ViewModel cleared before setManager has no helper to unregister.
        if (manager != null) {
            manager.unregisterEventHandler();
        }
    }
}
