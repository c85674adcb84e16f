package com.tellenix.ixbebex.user;

import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.q_2;

import com.tellenix.contract.viewmodel.LiveViewData;

public class VerifyCodeViewModel extends ViewModel {
    private SmsVerifyHelper manager;
    private CountDownTimer countDownTimer;
    public final q_2<String> stringData = new q_2<>();
    public final q_2<Boolean> boolData = new q_2<>();
    public final LiveViewData<String> contentData = new LiveViewData<>();
    public final q_2<Integer> intData = new q_2<>();

    public void setManager(SmsVerifyHelper manager) {
        this.manager = manager;
    }

    public void sendVerifyCode(String phone) {
        manager.requestVerificationCode(phone, new SmsVerifyHelper.SendCodeCallback() {
            @Override
            public void onError(@NonNull String message) {
                contentData.setError("");
            }

            @Override
            public void onSuccess() {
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
        if (manager != null) {
            manager.unregisterEventHandler();
        }
    }
}
