/*
 * Tells a logged-out user to log in first; the positive button opens login through LoginGuard, and
 * cancel only dismisses.
 */
package com.tellenix.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.tellenix.ui.activity.LoginGuard;

/**
 * 未登录时提示先登录
 */
public class RemindLoginDialog extends DialogFragment {
    public static RemindLoginDialog newInstance() {
        return new RemindLoginDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returning the dialog from onCreateDialog lets DialogFragment show it and recreate it
        // across configuration changes.
        return new AlertDialog.Builder(requireContext())
                .setMessage("您还没有登录，请先登录")
                .setPositiveButton("去登录", (dialog, which) -> LoginGuard.startLogin(requireContext()))
                .setNegativeButton("取消", null)
                .create();
    }
}
