package com.tellenix.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * null显示为空串
     */
    public static String text(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * 给整段文字着色
     */
    public static CharSequence colorize(CharSequence text, int color) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 隐藏手机号中间四位：138****1234；不是11位时原样返回
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return text(phone);
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
