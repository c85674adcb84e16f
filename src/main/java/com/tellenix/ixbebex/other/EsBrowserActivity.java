/*
 * In-app browser at /other/browser that loads the "url" extra in a WebView from AppComponent's web
 * view provider. onCreate reads the url, builds the layout and adds the WebView to the container.
 * It then sets chrome and view clients that drive the progress bar and copy each page title to the
 * toolbar. Back presses move through the WebView's history before leaving, and pause, resume and
 * destroy are passed on to the WebView.
 */
package com.tellenix.ixbebex.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellenix.contract.AppComponent;
import com.tellenix.func.webview.BaseWebChromeClient;
import com.tellenix.func.webview.BaseWebViewClient;
import com.tellenix.ui.activity.base.BaseActivity;

import org.apache.commons.lang3.Validate;

@Route(extras = 3, path = "/other/browser", name = "浏览器页面")
public class EsBrowserActivity extends BaseActivity {

    /**
     * Filled by the ARouter injector and read again from the intent in onCreate.
     */
    @Autowired(name = "url", desc = "要打开的链接", required = true)
    String url;

    private AppComponent appComponent;
    private ProgressBar progressBar;

    private WebView webView;


    /**
     * Fades the bar to alpha 0 over 200 ms, then makes it INVISIBLE once the fade ends.
     */
    private void hideProgressBar() {
        progressBar.animate()
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .alpha(0)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                })
                .setDuration(200).start();
    }

    private void updateProgress(int progress) {
        progressBar.setProgress(progress);
    }

    private void showProgressBar() {
        // Resets alpha because hideProgressBar leaves it at 0. Without this the bar would be
        // VISIBLE but fully transparent.
        progressBar.setAlpha(1);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Goes through the page navigator instead of starting this activity directly.
     */
    public static void launchBrowser(Context context, @NonNull final String url) {
        AppComponent.obtain(context).getPageNavigator().startBrowser(context, url);
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void onBackPressed() {
        // Steps back through page history first, and closes the screen only when there is none.
        if (getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appComponent = AppComponent.obtain(this);
        // Reads url before super.onCreate and overwrites any injected value. Commons Lang
        // Validate.notNull throws NullPointerException when the extra is absent.
        Validate.notNull(url = getIntent().getStringExtra("url"));
        super.onCreate(savedInstanceState);
        setContentView(com.sytatia.escode.R.layout.activity_es_browser);

        final LinearLayout container = findViewById(com.sytatia.escode.R.id.container);
        progressBar = findViewById(com.sytatia.escode.R.id.loading_progressbar);

        final Toolbar toolbar = findViewById(com.sytatia.escode.R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A new WebView for this activity, filling the container at MATCH_PARENT in both
        // directions.
        webView = appComponent.getWebViewProvider().provideWebView(this);
        container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(url);

        getWebView().setWebChromeClient(new BaseWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                updateProgress(newProgress);
                // Hides the bar at 100%. onPageFinished hides it as well, so either signal clears
                // it.
                if (newProgress == 100) {
                    hideProgressBar();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The toolbar shows the page's own title once the WebView reports it.
                toolbar.setTitle(title);
            }
        });
        getWebView().setWebViewClient(new BaseWebViewClient(this){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgressBar();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page load shows the bar again at full opacity.
                showProgressBar();
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the WebView must not be used after destroy.
        getWebView().destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView along with the activity; onResume below resumes it.
        getWebView().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWebView().onResume();
    }
}
