package com.tellenix.bokecc_live_new.util;

import android.content.Context;

import com.tellenix.contract.util.ToastUtil;

public class ToastUtil2 {
    public static void show(Context context, String text) {
        ToastUtil.show(context, text);
    }
}
