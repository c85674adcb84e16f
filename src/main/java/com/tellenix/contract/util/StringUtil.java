/*
 * Small text helpers: color a whole string, and format a duration as minutes and seconds.
 */
package com.tellenix.contract.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class StringUtil {
    /**
     * 整段文字染成给定颜色
     */
    public static CharSequence dye(Context context, String text, @ColorRes int color) {
        // A null text becomes an empty string, so the span covers nothing instead of failing.
        SpannableString span = new SpannableString(text == null ? "" : text);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), 0, span.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 时长显示为 分:秒，如 03:07
     */
    public static String formatTimeToMS(TimeUnit unit, long duration) {
        long seconds = unit.toSeconds(duration);
        // Example: 187 seconds gives 187/60=3 and 187%60=7, so the result is "03:07". Minutes are
        // not capped, so 6000 seconds gives "100:00".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
