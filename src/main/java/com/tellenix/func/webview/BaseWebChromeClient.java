/*
 * WebChromeClient base that keeps the hosting activity for subclasses; it overrides no callbacks
 * itself.
 */
package com.tellenix.func.webview;

import android.app.Activity;
import android.webkit.WebChromeClient;

/**
 * 应用内浏览器的WebChromeClient
 */
public class BaseWebChromeClient extends WebChromeClient {
    protected final Activity activity;

    public BaseWebChromeClient(Activity activity) {
        this.activity = activity;
    }
}
