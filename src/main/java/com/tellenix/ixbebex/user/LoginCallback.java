/*
 * Receives the outcome of one SMS login attempt for a single phone number and drives the login
 * screen's UI from it. onStart shows a loading dialog, and each later callback dismisses it first.
 * Success closes the screen, failure offers a retry dialog whose button starts a fresh attempt for
 * the same number through RetryListener, and a number bound elsewhere is reported through the
 * activity's error dialog.
 */
package com.tellenix.ixbebex.user;

import android.app.AlertDialog;

import androidx.annotation.StringRes;

import com.pokercc.views.LoadingDialog;
import com.tellenix.net.SMSLoginTask;
import com.tellenix.util.StringUtils;

class LoginCallback implements SMSLoginTask.SmsLoginCallback {
    final String phone;
    final TuoZhanLoginActivity loginActivity;
    /**
     * Stays null when onStart ran while the activity was finishing, which is why dismissal checks
     * for null first.
     */
    LoadingDialog loadingDialog;

    LoginCallback(TuoZhanLoginActivity activity, String phone) {
        this.loginActivity = activity;
        this.phone = phone;
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showRetryDialog(@StringRes int stringRes) {
        new AlertDialog.Builder(loginActivity)
                .setTitle("登录失败")
                .setMessage(stringRes)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton("重试", new RetryListener(this))
                .show();
    }

    @Override
    public void onSuccess() {
        dismissLoadingDialog();
        loginActivity.finish();
    }

    @Override
    public void onStart() {
        if (!loginActivity.isFinishing()) {
            loadingDialog = LoadingDialog.show(loginActivity, "登录中...");
        }
    }

    @Override
    public void onFailure() {
        dismissLoadingDialog();
        showRetryDialog(com.sytatia.escode.R.string.loging_notice_service_error);
    }

    @Override
    public void onBindOther(String phoneNumber) {
        dismissLoadingDialog();
        String content = "您的账号已绑定:" + StringUtils.maskPhone(phoneNumber) + "请使用绑定手机号登录.";
        loginActivity.showLoginError(content);
    }
}
