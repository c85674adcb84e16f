/*
 * Purchase-dialog button handler for a ret of -1 in AskLiveRoleObserver: opens the course shop for
 * that observer's live item.
 */
package com.tellenix.shell_basic.live;

import android.content.DialogInterface;

class BuyCourseClickListener implements DialogInterface.OnClickListener {
    final AskLiveRoleObserver observer;

    BuyCourseClickListener(AskLiveRoleObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        observer.delegate.openCourseShop(observer.dbLiveItem);
    }
}
