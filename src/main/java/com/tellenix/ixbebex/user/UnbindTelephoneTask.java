/*
 * Asks the server to unbind a phone from an account and turns the numeric reply into a dialog. The
 * background step builds the URL from the phone and verification code, fetches it network-only and
 * parses the code. A value of -1 stands for no reply or any exception. onResult then maps each
 * code to a message, and only success and code 11 attach an action.
 */
package com.tellenix.ixbebex.user;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tellenix.bean.Code;
import com.tellenix.contract.user.UserModule;
import com.tellenix.net.api.Urls;
import com.tellenix.net.async.LoadingAsyncTask;
import com.tellenix.util.Logger;
import com.tellenix.util.NetUtil;
import com.tellenix.widget.dialog.DialogHelper;

/**
 * 解绑定手机号
 */
public class UnbindTelephoneTask extends LoadingAsyncTask<String, Void, Integer> {
    public static final String TAG = "UnbindTelephoneTask";

    private final String phone;
    private final String verifyCode;
    private final String username;
    private final UnbindCallback callback;

    public UnbindTelephoneTask(Context context, UnbindCallback callback, String phone, String verifyCode, String username) {
        super(context, "");
        this.callback = callback;
        this.phone = phone;
        this.verifyCode = verifyCode;
        this.username = username;
    }

    private void showFailure() {
        DialogHelper.show(context, "",
                "", "", "", null);
    }

    @Override
    protected Integer runInBackground(String... params) {

        Integer code = -1;
        try {
            String url = Urls.getUnbindUrl(phone, verifyCode);
            String jsonStr = NetUtil.getInstance(context.getApplicationContext()).request(NetUtil.CacheType.NetOnly, url);
            // A null reply returns -1 right away, the same value a thrown exception leaves in
            // code.
            if (jsonStr == null) {
                return code;
            }

            code = Code.jsonToObject(jsonStr).getCode();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return code;
    }

    @Override
    protected void onResult(Integer code) {
        // The null check comes first because comparing a null Integer with -1 would unbox it and
        // throw.
        if (code == null || code == -1) {
            showFailure();
            return;
        }
        switch (code) {
            case 1:
                // The success message warns that unbinds are limited, and confirming it hands the
                // username and verification code to the callback.
                DialogHelper.show(context, "",
                        "手机解绑定成功！解绑次数有限，请不要频繁更换手机。",
                        "", "", new Runnable() {
                            @Override
                            public void run() {
                                callback.onUnbind(username, verifyCode);
                            }
                        });
                break;

            case 2:
                showFailure();
                break;

            case 10:
                DialogHelper.show(context, "", "该用户名不存在，请重新注册", "", "", null);
                break;

            case 11:
                // Opens the password-change screen through ARouter's UserModule, passing the
                // phone.
                DialogHelper.show(context, "", "",
                        "", "", new Runnable() {

                            @Override
                            public void run() {
                                ARouter.getInstance().navigation(UserModule.class)
                                        .startModifyPassword(UnbindTelephoneTask.this.context, phone);
                            }
                        });
                break;

            case 12:
                // This message says the unbind allowance is used up.
                DialogHelper.show(context, "", "手机解绑定次数已用完", "", "", null);
                break;

            default:
                DialogHelper.show(context, "", "手机解绑定失败", "", "", null);
                break;
        }
    }
}
