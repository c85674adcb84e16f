/*
 * Exposes the app update feature to other modules through the contract interface, found by its
 * ARouter path. Manual checks and version observation go through the shared AppVersionManager
 * instance. A launch check builds a new LaunchUpdateChecker each time and hands back its
 * Subscription, which the caller can use to cancel the request.
 */
package com.ixbebex.update;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellenix.contract.IAppUpdateComponent;
import com.tellenix.contract.communicate.IAppVersionManager;

import rx.Observable;
import rx.Subscription;

@Route(name = "", path = "/update/app_update_component")
public class AppUpdateComponentImpl implements IAppUpdateComponent {

    private static final String TAG = "";

    @Override
    public void init(Context context) {

    }

    @Override
    public void checkVersion(Context context) {
        // The context reaches a cast to AppCompatActivity inside AppVersionManager, so callers
        // must pass an activity here.
        AppVersionManager.getInstance(context).checkAppVersion(context);
    }

    @Override
    public Subscription onLaunchCkeckVersion(AppCompatActivity activity, String productCode) {
        LaunchUpdateChecker checker = new LaunchUpdateChecker(activity);
        return checker.checkVersion(productCode);
    }

    @Override
    public Observable<IAppVersionManager.IAppVersionInfo> onCheckVersion(Context context) {
        return AppVersionManager.getInstance(context).observeAppVersion();
    }
}
