package com.tellenix.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.app.Activity;

import java.util.Collection;
import java.util.regex.Pattern;

public class CollectionUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * 中国大陆11位手机号
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * 取出包装在ContextWrapper里的Activity；没有Activity时返回原Context
     */
    public static Context unwrapContext(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper && !(current instanceof Activity)) {
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == null) {
                break;
            }
            current = base;
        }
        return current instanceof Activity ? current : context;
    }
}
