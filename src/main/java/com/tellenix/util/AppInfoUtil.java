package com.tellenix.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用自身的信息
 */
public class AppInfoUtil {
    /**
     * 版本名，读取失败时为空
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
