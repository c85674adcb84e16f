/*
 * Routes a URI that opened the app from outside to the app's main activity. register installs
 * lifecycle callbacks that track the live main activity weakly. Each time that activity resumes,
 * the callbacks pass any stored pendingUri to the handler and clear it only when the handler
 * returns true. openApp stores the URI, tries the handler at once if the main activity is alive,
 * then launches the app through its own launch intent. register must run first so the handler and
 * activity class are set.
 */
package com.tellenix.func.link;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * app唤醒分发器
 */
public class AppOpenManager {

    private AppOpenManager() {
    }

    /**
     * Only the latest openApp URI survives; it waits here until a handler call returns true.
     */
    private static String pendingUri;
    private static PendingUriHandler pendingHandler;
    private static Class<? extends Activity> mainActivityClass;
    /**
     * Stays null until the first main activity is created, and becomes an empty reference when
     * that activity is destroyed.
     */
    private static WeakReference<Activity> mainActivityRef;

    private static final String DESCRIPTION = "外部打开app的服务";

    private static void checkMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new RuntimeException("must exec on main thread");
        }
    }

    /**
     * Both fields must be non-null, but register assigns them before this check, so a failing call
     * still leaves them overwritten.
     */
    private static void checkConfigured() {
        if (mainActivityClass == null || pendingHandler == null) {
            throw new RuntimeException("请先注册MainActivityClass");
        }
    }

    /**
     * 注册
     *
     * @param application      application
     * @param mainActivityClas 主页class
     * @param handler          处理机
     */
    public static void register(final Application application, Class<? extends Activity> mainActivityClas,
            final PendingUriHandler handler) {
        mainActivityClass = mainActivityClas;
        pendingHandler = handler;
        checkConfigured();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Uses exact class equality, so a subclass of the registered activity is not
                // tracked.
                if (activity.getClass() == mainActivityClass) {
                    mainActivityRef = new WeakReference<>(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (activity.getClass() == mainActivityClass) {
                    if (!TextUtils.isEmpty(pendingUri)) {
                        // Uses the handler passed to this register call; a false return keeps the
                        // URI for the next resume.
                        if (handler.handle(activity, pendingUri)) {
                            // 处理成功了
                            pendingUri = null;
                        }
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity.getClass() == mainActivityClass) {
                    mainActivityRef = new WeakReference<Activity>(null);
                }
            }
        });
    }

    @MainThread
    public static void openApp(Context context, @Nullable String uri) {
        // Stored before any attempt, so a URI that arrives while the main activity is not alive is
        // handled on its next onResume.
        pendingUri = uri;
        checkMainThread();
        if (mainActivityRef != null && mainActivityRef.get() != null && uri != null) {
            if (pendingHandler.handle(mainActivityRef.get(), uri)) {
                pendingUri = null;
            }
        }

        // Runs whether or not the URI was handled.
        context.startActivity(context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName()));

    }

    public interface PendingUriHandler {
        boolean handle(Activity activity, String uri);
    }
}
