/*
 * Shows a short-duration toast, built on the application context rather than the caller's context.
 */
package com.tellenix.contract.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void show(Context context, CharSequence message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
