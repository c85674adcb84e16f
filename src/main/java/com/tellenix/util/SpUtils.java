package com.tellenix.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tellenix.contract.AppComponent;

/**
 * 应用的通用键值存储
 */
public class SpUtils {
    private static SharedPreferences preferences() {
        return AppComponent.getInstance().getContext().getSharedPreferences("app_values", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
