package com.tellenix.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.tellenix.contract.AppComponent;

/**
 * 提示用户先登录，可去登录
 */
public class RemindLoginDialog extends DialogFragment {
    public static RemindLoginDialog newInstance() {
        return new RemindLoginDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage("您还没有登录，请先登录")
                .setNegativeButton("取消", null)
                .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppComponent.obtain(requireContext()).getPageNavigator().startLogin(requireContext());
                    }
                })
                .create();
    }
}
