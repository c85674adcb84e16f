/*
 * ARouter service for WeChat. It checks whether WeChat is installed for an app id and opens a mini
 * program, either directly or from an H5 path.
 */
package com.tellenix.contract;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 打开微信小程序与一次性订阅消息
 */
public interface IWxMiniProgramComponent extends IProvider {
    boolean isWeChatAppInstalled(Context context, String appId);

    void onStartWxMiniProgram(Context context);

    void onStartWxMiniProgramFromH5(Context context, String path, String productType);

    /**
     * Asks for a one-time subscribe message by template and scene.
     */
    void onStartWxOnceMsg(Context context, String appId, String templateID, int scene);
}
