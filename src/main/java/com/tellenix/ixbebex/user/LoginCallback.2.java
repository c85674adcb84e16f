package com.tellenix.ixbebex.user;

import android.app.AlertDialog;

import androidx.annotation.q0;

import com.pokercc.views.LoadingDialog;
import com.tellenix.net.SMSLoginTask;
import com.tellenix.util.StringUtils;

class LoginCallback implements SMSLoginTask.SmsLoginCallback {
    final VerifyCodeActivity activity;
    final String phone;
    LoadingDialog loadingDialog;

    LoginCallback(VerifyCodeActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showErrorDialog(@q0 int msgId) {
        new AlertDialog.Builder(activity)
                .setTitle("")
                .setMessage(msgId)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton("", new RetryLoginListener(this))
                .show();
    }

    @Override
    public void onSuccess() {
        dismissLoading();
        activity.setResult(VerifyCodeActivity.RESULT_SUCCESS);
        activity.finish();
    }

    @Override
    public void onStart() {
        if (!activity.activity.isFinishing()) {
            loadingDialog = LoadingDialog.show(activity.activity, "");
        }
    }

    @Override
    public void onFailure() {
        dismissLoading();
        showErrorDialog(com.sytatia.escode.R.string.loging_notice_service_error);
    }

    @Override
    public void onBindOther(String accountName) {//绑定其他手机号
        dismissLoading();
        String dialogTip = "您的账号已绑定:" + StringUtils.maskPhone(accountName) + "请使用绑定手机号登录.";
        activity.showMessageDialog(dialogTip);
    }
}
