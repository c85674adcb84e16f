/*
 * Screen at /other/complaint_feedback where the user types a contact and a complaint and posts
 * both to the server. onCreate sets the layout, then ButterKnife binds the views and routes the
 * submit button to onBtnSubmitClick. That method checks both fields and passes them to
 * submitComplaint. submitComplaint shows a loading dialog, runs TopicNetApi.postComplaint on the
 * IO scheduler and handles the CompaintCode on the main thread. appInfoBridge, set in onCreate,
 * supplies the username and product type sent with each complaint.
 */
package com.tellenix.ixbebex.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pokercc.views.LoadingDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tellenix.bean.CompaintCode;
import com.tellenix.contract.AppComponent;
import com.tellenix.contract.communicate.IAppInfoBridge;
import com.tellenix.contract.util.ToastUtil;
import com.tellenix.net.TopicNetApi;
import com.tellenix.ui.activity.base.BaseActivity;
import com.tellenix.util.view.KeyboardUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@Route(path = "/other/complaint_feedback",name = "投诉反馈")
public class ComplaintFeedbackActivity extends BaseActivity {


    @BindView(com.sytatia.escode.R.id.tool_bar)
    Toolbar toolbar;

    @BindView(com.sytatia.escode.R.id.et_contact_way)
    EditText etContactWay;
    @BindView(com.sytatia.escode.R.id.et_content)
    EditText etContent;
    @BindView(com.sytatia.escode.R.id.btn_submit)
    Button btnSubmit;
    
    /**
     * Set in onCreate. submitComplaint reads the user and product from it each time the user
     * submits.
     */
    IAppInfoBridge appInfoBridge;


    private void initToolbar() {
        // Routes the toolbar's navigation icon through onBackPressed, so it acts like the system
        // back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void submitComplaint(String linkWay, String content) {
        // Shown before the request starts. The success and error callbacks both dismiss it.
        final LoadingDialog loadingDialog = LoadingDialog.show(this, "正在提交...");
        // The arguments go in this order: username, product type, contact, then complaint text.
        Subscription subscription = TopicNetApi.postComplaint(appInfoBridge.getUserInfo().getUsername(),
                appInfoBridge.getProductInfo().getProductType(), linkWay, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CompaintCode>() {
                    @Override
                    public void call(CompaintCode compaintCode) {
                        // The isShowing check skips dismissing a dialog that is already closed.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Only ret == 1 counts as success. The form is cleared only then, so after
                        // a failure the user can resubmit the same text.
                        if (compaintCode.ret == 1) {
                            ToastUtil.show(ComplaintFeedbackActivity.this, "提交成功");
                            etContactWay.setText("");
                            etContent.setText("");
                        } else {
                            ToastUtil.show(ComplaintFeedbackActivity.this, "提交失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and other stream errors end here and show the same failure toast
                        // as a non-1 ret.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        ToastUtil.show(ComplaintFeedbackActivity.this, "提交失败");
                    }
                });
        // The subscription goes into the base activity's getDestroyDisposables() collection
        // instead of being kept here.
        getDestroyDisposables().add(subscription);
    }

    @OnClick(com.sytatia.escode.R.id.btn_submit)
    public void onBtnSubmitClick() {
        String linkWay = etContactWay.getText().toString();
        String content = etContent.getText().toString();
        // TextUtils.isEmpty rejects only empty text, so whitespace passes. The contact is checked
        // first, so when both fields are empty only the contact prompt appears.
        if (TextUtils.isEmpty(linkWay)) {
            ToastUtil.show(this, "请输入联系方式");
            return;
        }

        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(this, "请输入内容");
            return;
        }
        // Hides the keyboard before the loading dialog appears over the form.
        KeyboardUtil.hideSoftInput(this);
        submitComplaint(linkWay, content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_complaint_feedback);
        // Keeps the soft keyboard hidden when the screen opens, even though the form has text
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Must follow setContentView, because the generated binding looks the views up in the
        // window's decor view.
        ButterKnife.bind(this);
        appInfoBridge = AppComponent.obtain(this).getAppInfoBridge();
        initToolbar();    
    }

}
