/*
 * Reports whether a subject's version file exists on disk and whether the APK ships a built-in
 * zip. The built-in zip is named after the configured product type under tiku/ in assets.
 */
package com.tellenix.func.resource;

import android.content.Context;

import com.tellenix.contract.AppComponent;

import java.io.IOException;
import java.io.InputStream;

/**
 * 检查题库资源是否安装、apk里是否内置资源包
 */
public class ResourceChecker {
    /**
     * apk内置资源包在assets中的文件名
     */
    static String builtInResourceName(Context context) {
        return "tiku/" + AppComponent.obtain(context).getAppStaticConfig().getApkProductType() + ".zip";
    }

    public static boolean isInstalled(Context context, String productType) {
        return new ResourceStore(context, productType).getVersionFile().isFile();
    }

    public static boolean hasBuiltInResource(Context context) {
        // Presence is tested by opening the asset; an IOException means it is absent.
        try (InputStream ignored = context.getAssets().open(builtInResourceName(context))) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
