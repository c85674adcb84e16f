/*
 * Shows a two-button alert dialog in one call; the positive button runs the optional callback,
 * while the negative button only dismisses the dialog.
 */
package com.tellenix.widget.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * 提示对话框
 */
public class DialogHelper {
    /**
     * @param onPositive 点击确定按钮后执行，可为null
     */
    public static void show(Context context, String title, String message, String positive, String negative,
                                   final Runnable onPositive) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> {
                    // A null callback leaves the positive button to just close the dialog.
                    if (onPositive != null) {
                        onPositive.run();
                    }
                })
                .setNegativeButton(negative, null)
                .show();
    }
}
