/*
 * Lets the user enter the SMS code sent to a phone and, once the code checks out, log in by SMS.
 * TuoZhanLoginActivity starts it for a result with the phone in the "phone" extra. The code is
 * submitted through SmsVerifyManager, and success runs SMSLoginTask. LoginCallback then turns the
 * login outcome into a dialog, or into RESULT_SUCCESS and finish. Tapping the countdown view
 * requests a new code and restarts the countdown.
 */
package com.tellenix.ixbebex.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.pokercc.views.LoadingDialog;
import com.tellenix.contract.util.ToastUtil;
import com.tellenix.net.SMSLoginTask;
import com.tellenix.net.async.InfiniteAsyncTask;
import com.tellenix.ui.activity.base.BaseActivity;
import com.tellenix.util.StringUtils;
import com.tellenix.util.view.CountDownHelper;
import com.tellenix.util.view.KeyboardUtil;
import com.tellenix.view.VerifyEditText;

/**
 * 验证码界面
 */

public class VerifyCodeActivity extends BaseActivity {
    /**
     * Only one countdown exists at a time, because startCountdown and onDestroy cancel the
     * previous one through releaseTimer.
     */
    private CountDownHelper countDownHelper;
    /**
     * Result code returned to the launching activity after a successful SMS login.
     */
    public static final int RESULT_SUCCESS = 200;
    private VerifyEditText codeInput;
    private TextView countdownView;
    private Button loginButton;
    private TextView phoneView;
    private String phone;

    private void releaseTimer() {
        if (countDownHelper != null) {
            countDownHelper.cancel();
            countDownHelper = null;
        }
    }


    /**
     * Also called from RetryLoginListener. The flag on the login parameters is set to true, and
     * the returned task is added to getDestroyDisposables() of the base activity.
     */
    final void startSmsLogin(String phone) {
        SMSLoginTask.SmsLoginParams smsLoginParams = new SMSLoginTask.SmsLoginParams(phone);
        smsLoginParams.setFlag(true);
        InfiniteAsyncTask<Void, Integer, SMSLoginTask.LoginResult> infiniteAsyncTask = new SMSLoginTask(VerifyCodeActivity.this, smsLoginParams, new LoginCallback(this, phone))
                .startWork();
        getDestroyDisposables().add(infiniteAsyncTask);
    }

    private String getInputCode() {
        return codeInput.getVerifyCode();
    }


    private void initViews() {
        countdownView = findViewById(R.id.tv_time);
        phoneView = findViewById(R.id.tv_phone);
        codeInput = findViewById(R.id.et_code);
        phoneView.setText("已发送验证码至 +86" + phone);
        // countdownView must be bound before this call, since the countdown helper is built around
        // that view.
        startCountdown();
        loginButton = findViewById(R.id.btn_login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideSoftInput(VerifyCodeActivity.this);
                // SmsVerifyManager accepts one pending request, so a second tap before the answer
                // arrives throws from assertIdle.
                String inputCode = getInputCode();
                final LoadingDialog loadingDialog = LoadingDialog.show(VerifyCodeActivity.this);
                SmsVerifyManager.getInstance(VerifyCodeActivity.this)
                        .submitVerifyCode(phone, inputCode, new SmsVerifyManager.SubmitCallback() {
                            @Override
                            public void onError(@NonNull String s) {
                                ToastUtil.show(VerifyCodeActivity.this, s);
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onSuccess() {
                                // Only a verified code starts the SMS login. On error the SDK
                                // message is toasted and the user can try again.
                                startSmsLogin(phone);
                                loadingDialog.dismiss();
                            }
                        });


            }
        });

        countdownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests a fresh code for the same phone, and the countdown restarts only when
                // sending succeeds.
                requestVerifyCode(phone);
            }
        });
    }

    private void requestVerifyCode(String phone) {
        final LoadingDialog loadingDialog = LoadingDialog.show(this);
        SmsVerifyManager.getInstance(this)
                .sendVerifyCode(phone, new SmsVerifyManager.SendCodeCallback() {
                    @Override
                    public void onError(@NonNull String s) {
                        ToastUtil.show(VerifyCodeActivity.this, s);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess() {
                        ToastUtil.show(VerifyCodeActivity.this, "");
                        loadingDialog.dismiss();
                        startCountdown();
                    }
                });
    }

    /**
     * Used by LoginCallback.onBindOther, and both buttons only close the dialog.
     */
    final void showMessageDialog(String message) {
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    /**
     * Pairs with RESULT_SUCCESS: the caller receives the result under
     * TuoZhanLoginActivity.REQUEST_CODE.
     */
    public static void launch(TuoZhanLoginActivity activity, String phone) {
        Intent intent = new Intent(activity, VerifyCodeActivity.class);
        intent.putExtra("phone", phone);
        activity.startActivityForResult(intent,TuoZhanLoginActivity.REQUEST_CODE);
    }

    private void startCountdown() {
        // Cancels any running countdown first so two timers never write to countdownView at once.
        releaseTimer();
        countDownHelper = new CountDownHelper(countdownView, getString(com.sytatia.escode.R.string.get_again), 35, 1);
        countDownHelper.setOnFinishListener(new CountDownHelper.OnFinishListener() {
            @Override
            public void onFinish() {

            }
        });
        countDownHelper.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_verify_code);
        // phone is read before initViews, which shows it and later passes it to every request.
        phone = getIntent().getStringExtra("phone");
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates views of a destroyed activity.
        releaseTimer();
    }

    /**
     * Static class that holds the activity explicitly. Its loading dialog lives from onStart until
     * a success, failure or bound-elsewhere result dismisses it.
     */
    static class LoginCallback implements SMSLoginTask.SmsLoginCallback {
        final VerifyCodeActivity activity;
        final String phone;
        LoadingDialog loadingDialog;

        LoginCallback(VerifyCodeActivity activity, String phone) {
            this.activity = activity;
            this.phone = phone;
        }

        private void dismissLoading() {
            // Skips the dismiss when onStart showed no dialog because the activity was finishing.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        /**
         * The positive button retries the login through RetryLoginListener with this callback's
         * phone.
         */
        private void showErrorDialog(@StringRes int msgId) {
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
            // Reports RESULT_SUCCESS to the launcher before finishing.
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
            // The message says the account is already bound to accountName and asks the user to
            // log in with the bound phone.
            String dialogTip = "您的账号已绑定:" + StringUtils.maskPhone(accountName) + "请使用绑定手机号登录.";
            activity.showMessageDialog(dialogTip);
        }
    }
}
