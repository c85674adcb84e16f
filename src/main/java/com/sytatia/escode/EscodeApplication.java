package com.sytatia.escode;

import android.app.Application;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tellenix.contract.AppComponent;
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
        ARouter.init(this);
        appComponent = new AppComponent(this, new PageNavigator(), new AppInfoBridge(this),
                new AppStaticConfig(), WebView::new);
        UserInfoManager.getInstance(this).addLoginListener(new DeviceInfoUploader(this));
    }

    @Override
    public Object getSystemService(String name) {
        if (AppComponent.class.getName().equals(name)) {
            return appComponent;
        }
        return super.getSystemService(name);
    }
}
