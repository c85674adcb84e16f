/*
 * Supplies the WebView that the in-app browser shows, built for the given context.
 */
package com.tellenix.contract;

import android.content.Context;
import android.webkit.WebView;

/**
 * 提供应用内浏览器使用的WebView
 */
public interface WebViewProvider {
    WebView provideWebView(Context context);
}
