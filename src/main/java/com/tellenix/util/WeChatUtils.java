package com.tellenix.util;

import android.content.Context;
import android.content.Intent;

/**
 * 微信
 */
public class WeChatUtils {
    public static final String PACKAGE_NAME = "com.tencent.mm";

    /**
     * 打开微信；未安装时提示
     */
    public static void openWeChat(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(PACKAGE_NAME);
        if (intent == null) {
            ToastUtils.show("请先安装微信");
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
