package com.tellenix.contract.util;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class StringUtil {
    /**
     * 时长显示为 分:秒，如 03:07
     */
    public static String formatTimeToMS(TimeUnit unit, long duration) {
        long seconds = unit.toSeconds(duration);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
