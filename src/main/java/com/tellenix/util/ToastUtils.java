package com.tellenix.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tellenix.contract.AppComponent;

/**
 * 在主线程显示提示，可从任意线程调用
 */
public class ToastUtils {
    public static void show(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void show(final String message, final int duration) {
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(AppComponent.getInstance().getContext(), message, duration).show());
    }
}
