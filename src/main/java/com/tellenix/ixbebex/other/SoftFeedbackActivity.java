/*
 * Feedback form whose views are bound by ButterKnife. onclick joins the text of every checked
 * category box, each in square brackets, with the trimmed free text, and refuses an empty result
 * with a toast. Otherwise it runs the submit task with the email on an IO thread and shows the
 * outcome on the main thread, finishing on success. The subscription is added to the activity's
 * destroy-time disposables.
 */
package com.tellenix.ixbebex.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pokercc.views.LoadingDialog;
import com.tellenix.contract.util.ToastUtil;
import com.tellenix.net.task.SubmitAdviceTask;
import com.tellenix.ui.activity.base.BaseActivity;

import butterknife.ButterKnife;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 软件反馈：勾选问题类别并填写建议与邮箱
 */
@Route(path = "/other/soft_feedback", name = "软件反馈")
public class SoftFeedbackActivity extends BaseActivity {
    TextView mTvCancel;
    TextView mTvSubmit;
    AppCompatCheckBox mCheckbox1;
    AppCompatCheckBox mCheckbox2;
    AppCompatCheckBox mCheckbox3;
    AppCompatCheckBox mCheckbox4;
    AppCompatCheckBox mCheckbox5;
    AppCompatCheckBox mCheckbox6;
    LinearLayout ll_softFeedBack;
    AppCompatEditText mEtAdvice;
    AppCompatEditText mEtEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.sytatia.escode.R.layout.other_activity_soft_feedback);
        ButterKnife.bind(this);
        mTvCancel.setOnClickListener(v -> finish());
    }

    /**
     * Example: with boxes labelled A and B checked and advice " slow ", the text becomes
     * "[A][B]slow".
     */
    void onclick() {
        StringBuilder advice = new StringBuilder();
        for (CheckBox box : new CheckBox[]{mCheckbox1, mCheckbox2, mCheckbox3, mCheckbox4, mCheckbox5, mCheckbox6}) {
            if (box.isChecked()) {
                advice.append('[').append(box.getText()).append(']');
            }
        }
        advice.append(String.valueOf(mEtAdvice.getText()).trim());
        // Empty only when no box is checked and the trimmed advice is blank.
        if (TextUtils.isEmpty(advice)) {
            ToastUtil.show(this, "请选择问题类别或填写建议");
            return;
        }
        // The email is sent trimmed as typed and may be empty.
        String email = String.valueOf(mEtEmail.getText()).trim();
        LoadingDialog loading = LoadingDialog.show(this, "正在提交...");
        // fromCallable runs the blocking execute on the IO scheduler, and its boolean result
        // decides the toast and whether the screen closes.
        getDestroyDisposables().add(Observable.fromCallable(() -> new SubmitAdviceTask(this, advice.toString(), email).execute())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    // The loading dialog is dismissed before the toast in both outcomes.
                    loading.dismiss();
                    ToastUtil.show(this, success ? "提交成功" : "提交失败");
                    if (success) {
                        finish();
                    }
                }));
    }
}
