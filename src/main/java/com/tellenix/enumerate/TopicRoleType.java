/*
 * Access roles for a topic set, plus a per-test-id share counter kept in a private preferences
 * file under the application context.
 */
package com.tellenix.enumerate;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户对一套题的权限：付费、未知、VIP、免费、试用、分享解锁
 */
public enum TopicRoleType {
    Pay, Default, VIP, Free, Taste, Share;

    private static SharedPreferences shares(Context context) {
        return context.getApplicationContext().getSharedPreferences("topic_share_count", Context.MODE_PRIVATE);
    }

    /**
     * 为分享解锁的一套题记一次分享
     */
    public static void plusShareCount(Context context, String testId) {
        // Increments by reading and then writing. A missing key starts at 0, so the first share
        // stores 1. apply() writes the value asynchronously.
        shares(context).edit().putInt(testId, getShareCount(context, testId) + 1).apply();
    }

    public static int getShareCount(Context context, String testId) {
        return shares(context).getInt(testId, 0);
    }
}
