/*
 * Base for the app's activities: it tracks whether it is resumed, owns two disposable containers
 * cleared at pause and at destroy, and holds a progress helper created in onCreate and released in
 * onDestroy. Subclasses add work to getPauseDisposables or getDestroyDisposables to have it
 * cleared at that point, and use the window helpers to toggle fullscreen and a light status bar.
 */
package com.tellenix.ui.activity.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tellenix.common.ProgressHelper;
import com.tellenix.net.DisposableContainer;

/**
 * Activity基类
 * <p>
 */
public class BaseActivity extends AppCompatActivity {


    /**
     * Cleared in every onPause, so work added here stops each time the activity leaves the
     * foreground.
     */
    private final DisposableContainer pauseDisposables = new DisposableContainer();
    private final DisposableContainer destroyDisposables = new DisposableContainer();
    /**
     * Null until onCreate runs, so showProgress must not be called before then.
     */
    private ProgressHelper progressHelper;
    protected AppCompatActivity activity;
    /**
     * Taken from the runtime class, so a subclass gets its own simple name, such as
     * SplashActivity.
     */
    protected String className;

    /**
     * True only between onResume and onPause.
     */
    private boolean resumed;
    protected boolean fullScreen;


    public DisposableContainer getDestroyDisposables() {
        return destroyDisposables;
    }

    public DisposableContainer getPauseDisposables() {
        return pauseDisposables;
    }

    public BaseActivity() {
        className = getClass().getSimpleName();
    }

    public boolean isActivityResumed() {
        return resumed;
    }

    /**
     * 设置全屏
     *
     * @param isFullScreen
     */
    public final void setFullScreen(final boolean isFullScreen) {
        this.fullScreen = isFullScreen;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (isFullScreen) {
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            // Clears only the fullscreen bit and keeps every other window flag; setAttributes is
            // needed for the change to take effect.
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getWindow().setAttributes(params);
    }

    /**
     * 设置白色状态栏(仅6.0+支持)
     *
     * @param enableLightStatusBar 白色状态栏
     */
    public final void setLightStatusBar(final boolean enableLightStatusBar) {
        // Below API 23 the flag does not exist, so the call does nothing there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            if (enableLightStatusBar) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;//将状态栏变白
            } else {
                systemUiVisibility &= (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            decorView.setSystemUiVisibility(systemUiVisibility);
        }
    }

    /**
     * 显示等待框
     */
    public void showProgress(String msg) {
        progressHelper.showProgress(msg);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressHelper = new ProgressHelper(this);
        activity = this;
    }


    @Override
    protected void onDestroy() {
        // Subscriptions are cleared and the helper released before super, while the activity is
        // still intact.
        destroyDisposables.clear();
        progressHelper.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        pauseDisposables.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }


    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        if (toolbar != null) {
            // Toolbar navigation goes through onBackPressed, so a subclass that overrides it also
            // changes what the up arrow does.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }
}
