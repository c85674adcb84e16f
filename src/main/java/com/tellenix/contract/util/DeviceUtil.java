package com.tellenix.contract.util;

import android.content.Context;

public class DeviceUtil {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
