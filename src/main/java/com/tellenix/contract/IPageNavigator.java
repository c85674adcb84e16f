package com.tellenix.contract;

import android.content.Context;

/**
 * 页面跳转
 */
public interface IPageNavigator {
    /**
     * 应用内浏览器打开链接
     */
    void startBrowser(Context context, String url);

    /**
     * 启动登录页
     */
    void startLogin(Context context);

    /**
     * 退出登录后回到欢迎流程(首页与登录页)
     */
    void startWelcome(Context context);
}
