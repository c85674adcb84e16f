/*
 * Lets the WebView load http and https links itself and hands any other scheme to the system as an
 * ACTION_VIEW intent.
 */
package com.tellenix.func.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页链接在WebView内打开，其他协议(电话、应用链接)交给系统处理
 */
public class BaseWebViewClient extends WebViewClient {
    private final Activity activity;

    public BaseWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // Returning false tells the WebView to load the URL itself.
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
        // Returns true even when no app could open the link, so the WebView never tries to load
        // the unknown scheme.
        return true;
    }
}
