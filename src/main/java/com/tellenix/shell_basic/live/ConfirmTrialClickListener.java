/*
 * OK-button handler for the paid-trial dialog: hands the observer's live item and the response,
 * whose fee becomes the order amount, to orderTrial, which starts the order and awaits payment.
 */
package com.tellenix.shell_basic.live;

import android.content.DialogInterface;

import com.tellenix.shell_basic.bean.AskLiveLessonRoleResponse;

class ConfirmTrialClickListener implements DialogInterface.OnClickListener {
    final AskLiveRoleObserver observer;
    final AskLiveLessonRoleResponse response;

    ConfirmTrialClickListener(AskLiveRoleObserver observer, AskLiveLessonRoleResponse response) {
        this.observer = observer;
        this.response = response;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        observer.delegate.orderTrial(observer.dbLiveItem, response);
    }
}
