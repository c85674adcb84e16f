/*
 * Starts a version check and offers an Observable of the version info it finds.
 */
package com.tellenix.contract.communicate;

import android.content.Context;

import rx.Observable;

/**
 * 应用版本
 */
public interface IAppVersionManager {
    void checkAppVersion(Context context);

    Observable<IAppVersionInfo> observeAppVersion();

    /**
     * One version: its code for comparison, its name for display, and its update notes.
     */
    interface IAppVersionInfo {
        String getUpdateDesc();

        int getVersionCode();

        String getVersionName();
    }
}
