package com.tellenix.bokecc_live_new.util;

import android.text.TextUtils;

/**
 * Which chat messages are kept off the danmu: those with no text to show.
 */
public class MessageFilter {
    public static boolean isFiltered(String message) {
        return TextUtils.isEmpty(message) || message.trim().isEmpty();
    }
}
