/*
 * Process-wide store for one session cookie in a private preferences file. saveCookie keeps the
 * name=value pair, getCookie returns it or null, and clearCookie removes it.
 */
package com.tellenix.global;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存登录接口返回的Cookie，之后的请求都带上它
 */
public class CookieManager {
    private static CookieManager instance;
    private final SharedPreferences preferences;

    private CookieManager(Context context) {
        // Using the application context keeps the singleton from holding an activity.
        preferences = context.getApplicationContext().getSharedPreferences("cookie", Context.MODE_PRIVATE);
    }

    public static synchronized CookieManager getInstance(Context context) {
        if (instance == null) {
            instance = new CookieManager(context);
        }
        return instance;
    }

    /**
     * 只保留Set-Cookie里的name=value部分
     */
    public void saveCookie(String setCookie) {
        // Cuts at the first semicolon. For example, "sid=42; Path=/" is stored as "sid=42", and a
        // header with no attributes is kept whole.
        int end = setCookie.indexOf(';');
        preferences.edit().putString("cookie", end < 0 ? setCookie : setCookie.substring(0, end)).apply();
    }

    public String getCookie() {
        return preferences.getString("cookie", null);
    }

    public void clearCookie() {
        preferences.edit().remove("cookie").apply();
    }
}
