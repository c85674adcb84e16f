/*
 * Stores whether the user agreed to the privacy agreement, in a private preferences file. One
 * shared instance serves all callers; it is built lazily from the application context.
 */
package com.tellenix.contract.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存用户是否同意了隐私协议
 */
public class PrivacySPUtil {
    private static final String PREFS_NAME = "privacy";
    private static final String KEY_AGREE = "agree_privacy_agreement";
    private static PrivacySPUtil instance;
    private final SharedPreferences preferences;

    private PrivacySPUtil(Context context) {
        // The application context is used so the singleton never holds the first caller's
        // activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so two threads calling at once can't build two instances.
     */
    public static synchronized PrivacySPUtil getInstance(Context context) {
        if (instance == null) {
            instance = new PrivacySPUtil(context);
        }
        return instance;
    }

    public boolean hasAgreePrivacyAgreement() {
        // False until setAgreePrivacyAgreement(true) has been saved, so a fresh install counts as
        // not agreed.
        return preferences.getBoolean(KEY_AGREE, false);
    }

    public void setAgreePrivacyAgreement(boolean agree) {
        preferences.edit().putBoolean(KEY_AGREE, agree).apply();
    }
}
