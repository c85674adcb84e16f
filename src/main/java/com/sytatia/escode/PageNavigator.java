package com.sytatia.escode;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tellenix.contract.IPageNavigator;

/**
 * 按各页面声明的ARouter路径跳转，参数名与目标页面读取的一致
 */
class PageNavigator implements IPageNavigator {
    @Override
    public void startBrowser(Context context, String url) {
        ARouter.getInstance().build("/other/browser").withString("url", url).navigation(context);
    }

    @Override
    public void startLogin(Context context) {
        ARouter.getInstance().build("/user_/smslogin").navigation(context);
    }

    @Override
    public void startWelcome(Context context) {
        ARouter.getInstance().build("/app/home")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(context);
        startLogin(context);
    }
}
