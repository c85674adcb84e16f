/*
 * Builds the AppComponent at startup and returns it from getSystemService under the AppComponent
 * class name, so code holding this Application can fetch it by that name.
 */
package com.sytatia.escode;

import android.app.Application;
import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tellenix.contract.AppComponent;
import com.tellenix.func.link.AppOpenManager;
import com.tellenix.global.UserInfoManager;
import com.tellenix.net.task.DeviceInfoUploader;

/**
 * 创建应用的各个部件并把它们连接起来
 */
public class EscodeApplication extends Application {
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // ARouter is initialised first because the navigator and the link handler set up below
        // navigate through it.
        ARouter.init(this);
        appComponent = new AppComponent(this, new PageNavigator(), new AppInfoBridge(this),
                new AppStaticConfig(), WebView::new);
        UserInfoManager.getInstance(this).addLoginListener(new DeviceInfoUploader(this));
        // 外部链接在首页打开它指向的页面(链接的路径即页面的路由)
        AppOpenManager.register(this, MainActivity.class, (activity, uri) -> {
            ARouter.getInstance().build(Uri.parse(uri)).navigation(activity);
            return true;
        });
    }

    @Override
    public Object getSystemService(String name) {
        if (AppComponent.class.getName().equals(name)) {
            return appComponent;
        }
        return super.getSystemService(name);
    }
}
