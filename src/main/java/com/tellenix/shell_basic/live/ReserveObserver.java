/*
 * Turns the reservation call's result code into user feedback. A must-buy code opens a dialog
 * whose OK leads to the course shop through BuyCourseOnReserveClickListener. Every other code is
 * matched against LiveReservation's code-message pairs, and the message is shown through the
 * fragment.
 */
package com.tellenix.shell_basic.live;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.tellenix.contract.viewmodel.DialogLiveData;
import com.tellenix.shell_basic.bean.LivePageBean;
import com.tellenix.shell_basic.bean.LiveReservation;

class ReserveObserver extends DialogLiveData.DialogActionObserver<String> {

    /**
     * Package-visible so BuyCourseOnReserveClickListener can open the shop for this item.
     */
    final LiveItemClickDelegate delegate;
    final LivePageBean.LiveItemBean liveItem;

    ReserveObserver(LiveItemClickDelegate delegate, Context context, LivePageBean.LiveItemBean liveItem) {
        super(context);
        this.delegate=delegate;
        this.liveItem = liveItem;
    }

    @Override
    public void onActionPerformSuccess(String code) {
        String message;
        // Codes are compared with TextUtils.equals, so a null code matches no pair whose code is
        // non-null.
        if (TextUtils.equals(code, LiveReservation.NEED_BUY_CODE_MSG_PAIR.first)) {
            //需要购买推荐课程
            new AlertDialog.Builder(delegate.context)
                    .setMessage("您需要购买课程才能预约课程")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new BuyCourseOnReserveClickListener(this))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            if (TextUtils.equals(code, LiveReservation.SUCCESS_CODE_MSG_PAIR.first)) {
                message = LiveReservation.SUCCESS_CODE_MSG_PAIR.second;
            } else if (TextUtils.equals(code, LiveReservation.HAS_ORDER_CODE_MSG_PAIR.first)) {
                message = LiveReservation.HAS_ORDER_CODE_MSG_PAIR.second;
            } else if (TextUtils.equals(code, LiveReservation.NEED_SHARE_CODE_MSG_PAIR.first)) {
                message = LiveReservation.NEED_SHARE_CODE_MSG_PAIR.second;
            } else {
                // Any code matching none of the known pairs is shown as the network-error message.
                message = LiveReservation.NET_ERROR_CODE_MSG_PAIR.second;
            }

            delegate.fragment.showMessage(message);
        }
    }

    @Override
    public void onActionPerformError(String errorMessage) {
        // A failure of the call itself shows the raw error text instead of a mapped message.
        delegate.fragment.showMessage(errorMessage);
    }
}
