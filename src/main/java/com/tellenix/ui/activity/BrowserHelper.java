/*
 * Opens a URL by passing it to the page navigator that AppComponent resolves from the given
 * context; it adds no logic of its own.
 */
package com.tellenix.ui.activity;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tellenix.contract.AppComponent;

/**
 * 负责完成{@link android.app.Activity}的跳转逻辑
 *
 * @deprecated 直接使用 getPageNavigator().startBrowser(Context, String)
 */
@Deprecated
public class BrowserHelper {

    public static void openBrowser(Context context, @NonNull String actualUrl) {
        AppComponent.obtain(context).getPageNavigator().startBrowser(context,actualUrl);
    }
}
