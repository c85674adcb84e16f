package com.tellenix.bokecc_live_new.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil2 {
    public static void show(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
