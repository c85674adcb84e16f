/*
 * Keeps one loading dialog per activity. The first call creates the dialog, and later calls reuse
 * it with new text. release dismisses the dialog and drops it, so the next showProgress builds a
 * new one.
 */
package com.tellenix.common;

import android.app.Activity;

import com.pokercc.views.LoadingDialog;

/**
 * 页面的等待框
 */
public class ProgressHelper {
    private final Activity activity;
    private LoadingDialog dialog;

    public ProgressHelper(Activity activity) {
        this.activity = activity;
    }

    public void showProgress(String message) {
        // A finishing activity is skipped, so no dialog is opened over a page that is closing.
        if (activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = LoadingDialog.show(activity, message);
        } else {
            dialog.setMessage(message);
            dialog.show();
        }
    }

    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
