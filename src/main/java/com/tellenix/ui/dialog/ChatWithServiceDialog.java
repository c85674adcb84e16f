package com.tellenix.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 联系客服
 */
public class ChatWithServiceDialog extends DialogFragment {
    public static ChatWithServiceDialog getInstance() {
        return new ChatWithServiceDialog();
    }

    public void show(FragmentManager manager) {
        show(manager, "ChatWithServiceDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setTitle("联系客服")
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
