/*
 * Converts dp to pixels for a context by calling DensityUtil.
 */
package com.tellenix.contract.util;

import android.content.Context;

import com.tellenix.util.display.DensityUtil;

public class DeviceUtil {
    public static int dpToPx(Context context, int dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
