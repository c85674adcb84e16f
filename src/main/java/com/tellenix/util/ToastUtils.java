package com.tellenix.util;

import android.widget.Toast;

import com.tellenix.contract.AppComponent;
import com.tellenix.contract.util.AppExecutors;

/**
 * 在主线程显示提示，可从任意线程调用
 */
public class ToastUtils {
    public static void show(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void show(final String message, final int duration) {
        AppExecutors.mainThread().execute(
                () -> Toast.makeText(AppComponent.getInstance().getContext(), message, duration).show());
    }
}
