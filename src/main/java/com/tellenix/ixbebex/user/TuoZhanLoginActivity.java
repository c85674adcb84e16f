/*
 * Login screen that takes a phone number and either logs in directly in debug builds or requests
 * an SMS verification code and hands over to the verification screen. Outside debug builds, the
 * get-code button needs a valid trimmed number and an accepted agreement before SmsVerifyManager
 * sends the code. Direct login goes through loginWithPhone, which runs an SMSLoginTask whose
 * LoginCallback finishes this screen on success. The screen also finishes when the verification
 * screen reports success back through onActivityResult, and the back button is ignored.
 */
package com.tellenix.ixbebex.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pokercc.views.LoadingDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tellenix.contract.AppComponent;
import com.tellenix.contract.util.ToastUtil;
import com.tellenix.net.SMSLoginTask;
import com.tellenix.net.async.InfiniteAsyncTask;
import com.tellenix.ui.activity.BrowserHelper;
import com.tellenix.ui.activity.base.BaseActivity;
import com.tellenix.util.CollectionUtils;

/**
 * Reachable through this route path as well as through launch.
 */
@Route(name = "真易考登录页面", path = "/user_/smslogin")
public class TuoZhanLoginActivity extends BaseActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, TuoZhanLoginActivity.class);
        context.startActivity(intent);
    }

    private EditText phoneEditText;
    private QMUIRoundButton getCodeButton;
    private AppCompatCheckBox agreeCheckBox;

    /**
     * Request code checked in onActivityResult; only a result carrying this code together with
     * VerifyCodeActivity.RESULT_SUCCESS finishes this screen.
     */
    public static final int REQUEST_CODE = 111;

    /**
     * Left empty so the back button does not close the login screen.
     */
    @Override
    public void onBackPressed() {
        //DO NOTHING
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_login_mobile);
        initViews();
    }

    private void initViews() {
        agreeCheckBox = findViewById(R.id.acb_agree);
        initAgreementText();
        phoneEditText = findViewById(R.id.et_phone);
        getCodeButton = findViewById(R.id.btn_get_code);
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // debug builds log in directly without requesting an SMS code
                if (AppComponent.obtain(v.getContext()).getAppStaticConfig().isDebug()) {
                    // Skips the agreement check and the SMS step; loginWithPhone does its own
                    // number check, and the toast appears only for a valid number, so an invalid
                    // one produces just loginWithPhone's prompt.
                    loginWithPhone(getPhoneNumber());
                    if (CollectionUtils.isPhoneNumber(getPhoneNumber())) {
                        ToastUtil.show(v.getContext(), "测试版本直接验证成功");
                    }
                } else {
                    validateAndRequestCode();
                }

            }
        });
    }

    /**
     * Stops at the first failed check with a toast, testing the number before the agreement, so
     * one tap shows at most one message.
     */
    private void validateAndRequestCode() {
        if (!CollectionUtils.isPhoneNumber(getPhoneNumber())) {
            ToastUtil.show(TuoZhanLoginActivity.this, getString(com.sytatia.escode.R.string.input_number));
            return;
        }

        // Reads the selected flag that the checkbox click listener toggles, not the checked state.
        if (!agreeCheckBox.isSelected()) {
            ToastUtil.show(TuoZhanLoginActivity.this, "请勾选用户协议");
            return;
        }

        requestSmsCode(getPhoneNumber());
    }

    /**
     * The loading dialog is dismissed in both callbacks; on success the verification screen is
     * launched with the same number.
     */
    private void requestSmsCode(final String phone) {
        final LoadingDialog loadingDialog = LoadingDialog.show(this);
        SmsVerifyManager.getInstance(this).sendVerifyCode(phone, new SmsVerifyManager.SendCodeCallback() {
            @Override
            public void onSuccess() {
                ToastUtil.show(TuoZhanLoginActivity.this, "获取短信验证码成功");
                loadingDialog.dismiss();
                VerifyCodeActivity.launch(TuoZhanLoginActivity.this, phone);
            }

            @Override
            public void onError(@NonNull String errorMsg) {
                ToastUtil.show(TuoZhanLoginActivity.this, errorMsg);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Trimmed so spaces typed or pasted around the number do not fail the phone-number check.
     */
    private String getPhoneNumber() {
        return phoneEditText.getText().toString().trim();
    }

    /**
     * Builds the checkbox label from plain text plus two colored clickable spans, each opening its
     * own page through BrowserHelper.
     */
    private void initAgreementText() {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder("阅读并同意");
        SpannableString userAgreement = new SpannableString("用户协议");
        userAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                BrowserHelper.openBrowser(TuoZhanLoginActivity.this,
                        "http://mobile.example/ht/service.html");
            }
        }, 0, userAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        userAgreement.setSpan(new ForegroundColorSpan(
                        Color.parseColor("#7143ee")), 0, userAgreement.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.append(userAgreement);

        spanBuilder.append("和");
        SpannableString privacyPolicy = new SpannableString("隐私策略");
        privacyPolicy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                BrowserHelper.openBrowser(TuoZhanLoginActivity.this,
                        "http://mobile.example/ht/policy.html");
            }
        }, 0, privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyPolicy.setSpan(new ForegroundColorSpan(
                        Color.parseColor("#7143ee")), 0, privacyPolicy.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.append(privacyPolicy);

        // Without a link movement method the clickable spans would not receive taps; the
        // transparent highlight hides the tap background on the spans.
        agreeCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        agreeCheckBox.setText(spanBuilder);
        agreeCheckBox.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
        // the agreement state is kept in the selected flag, not the checked flag
        agreeCheckBox.setSelected(false);
        agreeCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeCheckBox.setSelected(!agreeCheckBox.isSelected());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == VerifyCodeActivity.RESULT_SUCCESS) {
            finish();
        }
    }

    /**
     * Package-visible so LoginCallback's retry path can call it. An invalid number only shows a
     * toast; otherwise each call starts a new SMSLoginTask with its own LoginCallback and adds the
     * task to the activity's destroy disposables.
     */
    final void loginWithPhone(String phone) {
        if (!CollectionUtils.isPhoneNumber(phone)) {
            ToastUtil.show(TuoZhanLoginActivity.this, "请输入手机号");
            return;
        }
        SMSLoginTask.SmsLoginParams params = new SMSLoginTask.SmsLoginParams(phone);
        params.setFlag(true);
        InfiniteAsyncTask<Void, Integer, SMSLoginTask.LoginResult> task = new SMSLoginTask(this, params,
                new LoginCallback(this, phone)).startWork();
        getDestroyDisposables().add(task);
    }

    /**
     * The confirm listener is empty, so both buttons only close the dialog and the screen stays
     * open for another attempt.
     */
    final void showLoginError(String message) {
        new AlertDialog.Builder(this)
                .setTitle("登录失败")
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        })
                .show();
    }
}
