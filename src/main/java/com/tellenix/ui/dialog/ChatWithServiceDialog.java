/*
 * Shows an alert with QQ and phone buttons while the service contact loads on an io thread. When
 * the contact arrives it replaces the placeholder message and is stored in contact, which the
 * buttons read only when tapped. Before it arrives, or after a failed load, contact stays null and
 * either button just shows its failure toast.
 */
package com.tellenix.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tellenix.contract.util.ToastUtil;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 客服咨询：显示客服QQ与电话，可打开QQ会话或拨号
 */
public class ChatWithServiceDialog extends DialogFragment {
    private ServiceContact contact;
    private Subscription loading;

    public static ChatWithServiceDialog getInstance() {
        return new ChatWithServiceDialog();
    }

    public static Fragment newInstance() {
        return new ChatWithServiceDialog();
    }

    public void show(FragmentManager manager) {
        show(manager, "ChatWithServiceDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle("客服咨询")
                .setMessage("正在获取客服信息...")
                .setPositiveButton("QQ咨询", (d, which) -> open(contact == null ? null
                        : new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + contact.qq)), "请先安装QQ"))
                .setNeutralButton("电话咨询", (d, which) -> open(contact == null ? null
                        : new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact.phone)), "无法拨打电话"))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        final Context context = requireContext().getApplicationContext();
        loading = Observable.fromCallable(() -> ServiceContact.load(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    contact = loaded;
                    dialog.setMessage("客服QQ：" + loaded.qq + "\n客服电话：" + loaded.phone);
                }, e -> dialog.setMessage("获取客服信息失败"));
        return dialog;
    }

    private void open(Intent intent, String failure) {
        // A null intent (no contact yet) and an intent no installed app can handle both end in the
        // toast, so startActivity only ever gets a resolvable intent.
        if (intent == null || intent.resolveActivity(requireContext().getPackageManager()) == null) {
            ToastUtil.show(requireContext(), failure);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        // Drops a load still in flight, so its callback no longer writes into the dialog.
        loading.unsubscribe();
        super.onDestroy();
    }
}
