/*
 * Registered with ARouter at the given path. init does nothing, and the modify-password request
 * ignores the phone and opens the login page.
 */
package com.tellenix.ixbebex.user;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellenix.contract.AppComponent;
import com.tellenix.contract.user.UserModule;

/**
 * 用户模块。没有密码页面：修改密码经短信验证码登录，用手机号重新进入账号
 */
@Route(path = "/user_/user_module")
public class UserModuleImpl implements UserModule {
    @Override
    public void init(Context context) {
    }

    @Override
    public void startModifyPassword(Context context, String phone) {
        AppComponent.obtain(context).getPageNavigator().startLogin(context);
    }
}
