// Stand-in for the BokeCC live SDK's DocView (not served): only the members this app calls. It
// shows no document.
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class DocView extends FrameLayout {
    private final DocWebView webView;

    public DocView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new DocWebView(context);
        addView(webView);
    }

    public DocWebView getWebView() {
        return webView;
    }

    public void clearDrawInfo() {
    }

    public static class DocWebView extends WebView {
        public DocWebView(Context context) {
            super(context);
        }

        public void clearPageInfo() {
        }
    }
}
