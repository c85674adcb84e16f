/*
 * Holds the app-wide services: page navigation, app info, static build config, the runtime
 * recorder and the WebView provider. Callers reach it in two ways, through getSystemService on the
 * application context or through a static instance that the constructor sets. The update component
 * and the HTTP client are not held as fields; each getter fetches them again, from ARouter and
 * from NetUtil.
 */
package com.tellenix.contract;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tellenix.contract.communicate.IAppInfoBridge;
import com.tellenix.util.NetUtil;

import okhttp3.OkHttpClient;

/**
 * 应用的各个部件，由Application创建一次，并通过应用Context的
 * getSystemService(AppComponent.class.getName())提供
 */
public class AppComponent {
    /**
     * Null until the first AppComponent is built; after that it holds the latest one constructed.
     */
    private static AppComponent instance;

    private final Context context;
    private final IPageNavigator pageNavigator;
    private final IAppInfoBridge appInfoBridge;
    private final IAppStaticConfig appStaticConfig;
    private final AppRuntimeRecorder appRuntimeRecorder = new AppRuntimeRecorder();
    private final WebViewProvider webViewProvider;

    public AppComponent(Context context, IPageNavigator pageNavigator, IAppInfoBridge appInfoBridge,
                        IAppStaticConfig appStaticConfig, WebViewProvider webViewProvider) {
        // Only the application context is kept, so the component does not hold a reference to an
        // activity or service context.
        this.context = context.getApplicationContext();
        this.pageNavigator = pageNavigator;
        this.appInfoBridge = appInfoBridge;
        this.appStaticConfig = appStaticConfig;
        this.webViewProvider = webViewProvider;
        // Each new instance replaces the static one, so getInstance returns whichever component
        // was built last.
        instance = this;
    }

    public static AppComponent obtain(Context context) {
        // Relies on the Application's getSystemService returning the component for this class's
        // name. If a different object comes back, the cast throws ClassCastException.
        return (AppComponent) context.getApplicationContext().getSystemService(AppComponent.class.getName());
    }

    public static AppComponent getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public IPageNavigator getPageNavigator() {
        return pageNavigator;
    }

    public IAppInfoBridge getAppInfoBridge() {
        return appInfoBridge;
    }

    public IAppStaticConfig getAppStaticConfig() {
        return appStaticConfig;
    }

    public AppRuntimeRecorder getAppRuntimeRecorder() {
        return appRuntimeRecorder;
    }

    public WebViewProvider getWebViewProvider() {
        return webViewProvider;
    }

    public IAppUpdateComponent getAppUpdateComponent() {
        // Looked up through ARouter on every call, so the implementation comes from whatever
        // module registers an IAppUpdateComponent provider.
        return ARouter.getInstance().navigation(IAppUpdateComponent.class);
    }

    public OkHttpClient getOkHttpClient() {
        // Asks NetUtil on each call with the stored application context; the component keeps no
        // client of its own.
        return NetUtil.getInstance(context).getOkHttpClient();
    }
}
