/*
 * Update service found through ARouter. It can check for a new version, run the check made at
 * launch, and report the newest version as an Observable.
 */
package com.tellenix.contract;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.tellenix.contract.communicate.IAppVersionManager;

import rx.Observable;
import rx.Subscription;

/**
 * 应用更新：启动时检查、手动检查、最新版本信息
 */
public interface IAppUpdateComponent extends IProvider {
    void checkVersion(Context context);

    /**
     * Returns the Subscription so the caller can unsubscribe when the activity goes away.
     */
    Subscription onLaunchCkeckVersion(AppCompatActivity activity, String productCode);

    Observable<IAppVersionManager.IAppVersionInfo> onCheckVersion(Context context);
}
