/*
 * Confirm-button handler of the kick-out dialog; it finishes the live activity, which it reaches
 * through the task's listener.
 */
package com.tellenix.bokecc_live_new.activity;

import android.content.DialogInterface;

class KickOutDialogClick implements DialogInterface.OnClickListener {
    final KickOutTask task;

    KickOutDialogClick(KickOutTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.listener.activity.finish();
    }
}
