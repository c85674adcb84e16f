package com.tellenix.util.display;

import android.content.Context;

public class DensityUtil {
    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
