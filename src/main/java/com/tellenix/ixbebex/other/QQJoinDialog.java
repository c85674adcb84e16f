/*
 * Dialog fragment that shows a group number taken from its arguments and, on confirm, opens a
 * group card through a deep link with that number appended. If no installed app can handle the
 * link it shows a toast instead of starting an activity. Callers must create it through
 * newInstance, because onCreateDialog reads the number with requireArguments, which throws when no
 * arguments were set.
 */
package com.tellenix.ixbebex.other;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.tellenix.contract.util.ToastUtil;

/**
 * 邀请加入学员QQ群
 */
public class QQJoinDialog extends DialogFragment {
    private static final String QQ_GROUP_NUM = "qq_group_num";

    /**
     * Keeping the number in the arguments bundle lets it survive the fragment being recreated
     * after a configuration change, unlike a constructor field.
     */
    public static Fragment newInstance(String qqGroupNum) {
        QQJoinDialog dialog = new QQJoinDialog();
        Bundle arguments = new Bundle();
        arguments.putString(QQ_GROUP_NUM, qqGroupNum);
        dialog.setArguments(arguments);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String number = requireArguments().getString(QQ_GROUP_NUM);
        return new AlertDialog.Builder(requireContext())
                .setTitle("加入QQ群")
                .setMessage("欢迎加入学员交流QQ群：" + number)
                .setPositiveButton("加入", (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "mqqapi://card/show_pslcard?src_type=internal&version=1&card_type=group&source=qrcode&uin=" + number));
                    // A null resolve result means nothing handles the scheme; starting the intent
                    // anyway would throw ActivityNotFoundException.
                    if (intent.resolveActivity(requireContext().getPackageManager()) == null) {
                        ToastUtil.show(requireContext(), "请先安装QQ");
                    } else {
                        startActivity(intent);
                    }
                })
                .setNegativeButton("以后再说", null)
                .create();
    }
}
