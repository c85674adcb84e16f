/*
 * Shows a dialog that cannot be cancelled. Its text holds two coloured links, each opening a web
 * page through BrowserHelper, and below it are two buttons that report the user's choice. onCreate
 * inflates the layout and calls initView, which finds the views and then calls setupAgreementText
 * to build the text and wire the buttons. Callers use showAtBottom to show it full width at the
 * bottom of the screen. A button press calls the matching listener method, when a listener is set,
 * and then dismisses the dialog.
 */
package com.tellenix.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tellenix.ui.activity.BrowserHelper;
import com.sytatia.escode.R;

public class PrivacyTipsDialog extends AppCompatDialog {

    private static final String TAG = "LoginTipsBottomDialog";
    /**
     * Receives the user's choice. Both button handlers check it for null before calling it and
     * dismissing.
     */
    private final PrivacyTipsListener listener;
    private TextView contentText;
    private QMUIRoundButton disAgreeButton;
    private QMUIRoundButton agreeButton;

    public PrivacyTipsDialog(Context context, PrivacyTipsListener listener) {
        super(context, R.style.Privacy_Tips_Dialog);
        this.listener = listener;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because Android throws if a
        // feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key and taps outside cannot close the dialog, so it closes only through the
        // dismiss() calls in the button handlers.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_privacy_tips);
        initView();
    }

    /**
     * Appends plain and spanned pieces in reading order, so each link lands at its place in the
     * sentence. It must run after initView has found contentText and both buttons, or the final
     * calls hit null views.
     */
    private void setupAgreementText() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("欢迎使用真易考APP,我们非常重视您的个人信息和隐私保护，请您在使用“真易考”服务之前，务必审慎阅读");

        SpannableString userProtocol = new SpannableString("《用户协议》");

        // Both spans cover the whole bracketed title, from 0 to its length.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps them from spreading onto text appended after it, such as
        // the connector that follows.
        userProtocol.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                BrowserHelper.openBrowser(getContext(), "http://mobile.example/ht/service.html");
            }
        }, 0, userProtocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        userProtocol.setSpan(new ForegroundColorSpan(Color.parseColor("#297be8")), 0, userProtocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(userProtocol);
        spannableStringBuilder.append("和");

        SpannableString privacyPolicy = new SpannableString("《隐私策略》");

        privacyPolicy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                BrowserHelper.openBrowser(getContext(), "http://mobile.example/ht/policy.html");
            }
        }, 0, privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyPolicy.setSpan(new ForegroundColorSpan(Color.parseColor("#297be8")), 0, privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(privacyPolicy);

        spannableStringBuilder.append("，并充分理解协议内容，您的一切个人信息仅用于为您提供服务，“真易考”将会全力保护您的信息安全。");

        // Without LinkMovementMethod the TextView does not pass taps to a ClickableSpan, so the
        // links would not open. The transparent highlight hides the default tint drawn behind a
        // tapped link.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setHighlightColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        contentText.setText(spannableStringBuilder);

        agreeButton.setOnClickListener(this::onAgreeClicked);
        disAgreeButton.setOnClickListener(this::onDisAgreeClicked);
    }

    /**
     * Reports to the listener first and dismisses afterwards, so the listener runs while the
     * dialog is still showing.
     */
    private void onAgreeClicked(View view) {
        if (listener != null) {
            listener.onAgree();
            dismiss();
        }
    }

    private void onDisAgreeClicked(View view) {

        if (listener!= null) {
            listener.onDisAgree();
            dismiss();
        }
    }


    private void initView() {
        contentText = findViewById(R.id.tv_content);
        disAgreeButton = findViewById(R.id.btn_dis_agree);
        agreeButton = findViewById(R.id.btn_agree);
        setupAgreementText();
    }

    /**
     * The first show() runs onCreate, so the window attributes are changed after the content view
     * exists. Clearing the decor padding lets MATCH_PARENT reach both screen edges.
     */
    public void showAtBottom() {
        show();
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (lp != null) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            getWindow().setAttributes(lp);
        }
    }

    /**
     * Implemented by the caller; onDisAgree and onAgree match the two buttons.
     */
    public interface PrivacyTipsListener {
        void onDisAgree();

        void onAgree();
    }
}
