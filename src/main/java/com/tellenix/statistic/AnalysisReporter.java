/*
 * Wraps Umeng initialization in one static call that passes the application context and fixes the
 * device type to phone.
 */
package com.tellenix.statistic;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * 统计上报，只在用户同意隐私协议后初始化
 */
public class AnalysisReporter {
    public static void report(Context context, String appKey, String channel, String pushSecret) {
        UMConfigure.init(context.getApplicationContext(), appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
    }
}
