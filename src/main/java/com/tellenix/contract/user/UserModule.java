package com.tellenix.contract.user;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 用户模块对外提供的页面
 */
public interface UserModule extends IProvider {
    /**
     * 修改密码
     */
    void startModifyPassword(Context context, String phone);
}
