/*
 * Shows a dialog that cannot be cancelled when the viewer is removed from the room; its only
 * button closes the activity via KickOutDialogClick.
 */
package com.tellenix.bokecc_live_new.activity;

import androidx.appcompat.app.AlertDialog;

class KickOutTask implements Runnable {
    final LiveListener listener;

    KickOutTask(LiveListener listener) {
        this.listener = listener;
    }

    public void run() {
        new AlertDialog.Builder(listener.activity).setMessage("您已被提出直播间").setPositiveButton("确定", new KickOutDialogClick(this)).setCancelable(false).show();
    }
}
