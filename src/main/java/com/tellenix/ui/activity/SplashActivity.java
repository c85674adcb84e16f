/*
 * Shows the launch screen, holds it behind the privacy agreement, then routes to home, login or
 * product selection. onResume reads the stored agreement: without it a PrivacyTipsDialog is shown,
 * and agreeing saves the flag, reports analytics and schedules the trigger. With it the trigger is
 * scheduled directly. Both paths post an 800 ms delay that sets navigateTrigger, whose observer
 * from onCreate calls navigateNext, which builds a back stack from the login and product state and
 * finishes the splash.
 */
package com.tellenix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.view.WindowManager;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellenix.contract.AppComponent;
import com.tellenix.contract.IAppStaticConfig;
import com.tellenix.contract.communicate.IAppInfoBridge;
import com.tellenix.contract.util.PrivacySPUtil;
import com.tellenix.func.resource.InstallResourceTask;
import com.tellenix.statistic.AnalysisReporter;
import com.tellenix.ui.activity.base.BaseActivity;
import com.tellenix.ui.dialog.PrivacyTipsDialog;
import com.sytatia.escode.R;

public class SplashActivity extends BaseActivity {
    /**
     * Built without a looper argument, so it posts to the looper of the thread creating the
     * activity, where the delayed trigger callbacks run.
     */
    private final Handler handler;
    /**
     * A value set while the activity is stopped is held and delivered only once the observer is
     * active again, so routing waits until the splash is at least started.
     */
    private final MutableLiveData<Boolean> navigateTrigger;
    private boolean hasAgreed;
    private PrivacyTipsDialog privacyTipsDialog;
    /**
     * Routes like navigateNext when resource installation finishes, but with three cases only: a
     * logged-in user goes to home even without a selected product.
     */
    private final InstallResourceTask.ResourceInstallListener loadCallback;
    // 调试用：开启后记录启动过程的方法追踪
    private static boolean traceEnabled;

    public SplashActivity() {

        if (traceEnabled)
            Debug.startMethodTracing("/sdcard/ixbebex_splash.trace");
        handler = new Handler();
        navigateTrigger = new MutableLiveData<>();
        hasAgreed = false;
        this.loadCallback = new InstallResourceTask.ResourceInstallListener() {
            @Override
            public void onInstallFinished(boolean succeed) {
                Postcard mainCard = ARouter.getInstance().build("/app/home");
                // completion fills the postcard's destination class from ARouter's route table;
                // getDestination is only usable after it.
                LogisticsCenter.completion(mainCard);
                Intent mainIntent = new Intent(SplashActivity.this, mainCard.getDestination());

                Postcard productSelectCard = ARouter.getInstance().build("/tuozhan/product_selection");
                LogisticsCenter.completion(productSelectCard);

                Postcard loginCard = ARouter.getInstance().build("/user_/smslogin");
                LogisticsCenter.completion(loginCard);

                Intent productSelectIntent = new Intent(SplashActivity.this, productSelectCard.getDestination());
                Intent loginIntent = new Intent(SplashActivity.this, loginCard.getDestination());
                final IAppInfoBridge appInfoBridge = AppComponent.obtain(getApplicationContext()).getAppInfoBridge();
                if (!appInfoBridge.hadSelectedProduct() && !appInfoBridge.getUserInfo().hasLogin()) {//未选择产品&&未登录
                    // startActivities shows the last intent on top, so product selection appears
                    // first, back leads to login, then home.
                    Intent[] intents = new Intent[]{
                            mainIntent,
                            loginIntent,
                            productSelectIntent
                    };
                    SplashActivity.this.startActivities(intents);
                } else if (!appInfoBridge.getUserInfo().hasLogin()) {//未登录
                    Intent[] intents = new Intent[]{
                            mainIntent,
                            loginIntent
                    };
                    SplashActivity.this.startActivities(intents);
                } else {
                    SplashActivity.this.getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    SplashActivity.this.startActivity(mainIntent);
                }

                SplashActivity.this.finish();
                // Called right after finish so the exit uses these animations instead of the
                // default transition.
                SplashActivity.this.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            }

            @Override
            public void onProgressText(CharSequence text) {


            }
        };

    }

    /**
     * Worked cases: no product and logged out gives home, login, product selection; no product and
     * logged in gives home, product selection; product chosen and logged out gives home, login;
     * otherwise home alone. The last intent shows first and home stays at the bottom.
     */
    private void navigateNext() {
        Postcard mainCard = ARouter.getInstance().build("/app/home");
        LogisticsCenter.completion(mainCard);
        Intent mainIntent = new Intent(SplashActivity.this, mainCard.getDestination());

        Postcard productSelectCard = ARouter.getInstance().build("/tuozhan/product_selection");
        LogisticsCenter.completion(productSelectCard);

        Postcard loginCard = ARouter.getInstance().build("/user_/smslogin");
        LogisticsCenter.completion(loginCard);

        Intent productSelectIntent = new Intent(SplashActivity.this, productSelectCard.getDestination());
        Intent loginIntent = new Intent(SplashActivity.this, loginCard.getDestination());
        final IAppInfoBridge appInfoBridge = AppComponent.obtain(getApplicationContext()).getAppInfoBridge();
        if (!appInfoBridge.hadSelectedProduct() && !appInfoBridge.getUserInfo().hasLogin()) {//未选择产品&&未登录
            Intent[] intents = new Intent[]{
                    mainIntent,
                    loginIntent,
                    productSelectIntent
            };
            startActivities(intents);
        } else if (!appInfoBridge.hadSelectedProduct() && appInfoBridge.getUserInfo().hasLogin()) {//未选择产品&&已登录
            Intent[] intents = new Intent[]{

                    mainIntent,
                    productSelectIntent
            };
            startActivities(intents);
        } else if (!appInfoBridge.getUserInfo().hasLogin()) {//未登录
            Intent[] intents = new Intent[]{
                    mainIntent,
                    loginIntent
            };
            startActivities(intents);
        } else {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            startActivity(mainIntent);
        }

        SplashActivity.this.finish();
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    /**
     * Back does nothing on the splash, including toolbar navigation that BaseActivity routes here.
     */
    @Override
    public void onBackPressed() {
        //拒绝返回
    }


    private void reportAnalytics() {
        final IAppStaticConfig appStaticConfig = AppComponent.obtain(this).getAppStaticConfig();
        AnalysisReporter.report(this, appStaticConfig.getUmengAnalysisApkKey(), appStaticConfig.getApkChannel(), "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the splash is not the task root, the task already holds other screens, so it closes
        // without routing again.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // The delivered value is ignored; any delivery routes once through navigateNext, and
        // observing with this activity as owner stops delivery after destroy.
        navigateTrigger.observe(this, navigate -> onSplashReady(navigate));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (traceEnabled)
            Debug.stopMethodTracing();
        hasAgreed = PrivacySPUtil.getInstance(this).hasAgreePrivacyAgreement();
        // The null or not-showing check keeps a repeated resume from stacking a second dialog over
        // one still on screen.
        if (!hasAgreed && (privacyTipsDialog == null || !privacyTipsDialog.isShowing())) {
            privacyTipsDialog = new PrivacyTipsDialog(SplashActivity.this, new PrivacyTipsDialog.PrivacyTipsListener() {
                @Override
                public void onDisAgree() {
                    // Declining saves nothing, so the dialog comes back on the next launch.
                    SplashActivity.this.finish();
                }

                @Override
                public void onAgree() {
                    onPrivacyAgreed();
                }
            });
            privacyTipsDialog.showAtBottom();
        } else if (hasAgreed) {
            // Both paths wait 800 ms before setting the trigger; a trigger still waiting from an
            // earlier resume or the agreement is replaced, so the splash routes once.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> onSplashDelayElapsed(), 800);
        }
    }

    /**
     * Both delay callbacks set the same value; the names only mark which path scheduled the
     * trigger.
     */
    private void onAgreedDelayElapsed() {
        navigateTrigger.setValue(true);
    }

    private void onSplashDelayElapsed() {
        navigateTrigger.setValue(true);
    }

    private void onSplashReady(Boolean navigate) {
        navigateNext();
    }

    /**
     * Persists the agreement first, so any later onResume reads hasAgreed as true and takes the
     * scheduling branch instead of showing the dialog again.
     */
    private void onPrivacyAgreed() {
        PrivacySPUtil.getInstance(SplashActivity.this).setAgreePrivacyAgreement(true);
        reportAnalytics();
        handler.postDelayed(() -> onAgreedDelayElapsed(), 800L);
    }

}
