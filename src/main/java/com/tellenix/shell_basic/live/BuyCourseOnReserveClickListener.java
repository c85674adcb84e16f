/*
 * OK-button handler for ReserveObserver's must-buy dialog: opens the course shop for the item a
 * reservation was attempted on.
 */
package com.tellenix.shell_basic.live;

import android.content.DialogInterface;

class BuyCourseOnReserveClickListener implements DialogInterface.OnClickListener {
    final ReserveObserver observer;

    BuyCourseOnReserveClickListener(ReserveObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        observer.delegate.openCourseShop(observer.liveItem);
    }
}
