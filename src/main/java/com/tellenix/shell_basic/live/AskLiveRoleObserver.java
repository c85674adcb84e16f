/*
 * Reacts to the server's answer on whether the user may join a live lesson, keyed on the
 * response's ret value. A ret of -1 offers a purchase dialog. A ret of 0 either asks the user to
 * confirm a paid trial or enters at once when the fee is zero, and 1 enters at once. The dialog
 * buttons hand control back to the delegate through the listener classes, which read this
 * observer's fields.
 */
package com.tellenix.shell_basic.live;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.tellenix.contract.viewmodel.DialogLiveData;
import com.tellenix.shell_basic.bean.AskLiveLessonRoleResponse;
import com.tellenix.shell_basic.bean.LivePageBean;

class AskLiveRoleObserver extends DialogLiveData.DialogActionObserver<AskLiveLessonRoleResponse> {

    /**
     * Package-visible so BuyCourseClickListener and ConfirmTrialClickListener can reach the
     * delegate and item this answer belongs to.
     */
    final LiveItemClickDelegate delegate;
    final LivePageBean.LiveItemBean dbLiveItem;

    AskLiveRoleObserver(LiveItemClickDelegate delegate,
                        Context context,
                        LivePageBean.LiveItemBean dbLiveItem) {
        super(context);
        this.delegate=delegate;
        this.dbLiveItem = dbLiveItem;
    }

    @Override
    public void onActionPerformSuccess(AskLiveLessonRoleResponse response) {
        // Stays null when the lesson is entered directly or ret is unrecognised, so no dialog is
        // shown in those cases.
        AlertDialog.Builder builder = null;
        switch (response.getRet()) {
            case -1:
                String message= TextUtils.isEmpty(response.getMsg())?"服务器拒绝为您提供试听权限":response.getMsg();
                builder = new AlertDialog.Builder(delegate.context)
                        .setCancelable(false)
                        .setMessage(message)
                        .setPositiveButton("购买课程",new BuyCourseClickListener(this));
                break;

            case 0:
                if (response.getFee() > 0) {
                    builder = new AlertDialog.Builder(delegate.context)
                            .setCancelable(false)
                            .setTitle("试听提示")
                            .setMessage(String.format("您需要支付%s元，进入试听", response.getFee() + ""))
                            .setPositiveButton(android.R.string.ok, new ConfirmTrialClickListener(this,response));

                } else { //为0,直接播
                    delegate.enterBokeccLive(dbLiveItem);
                }
                break;
            case 1:
                delegate.enterBokeccLive(dbLiveItem);
                break;
            default:
                break;
        }
        // Both dialog paths get the same cancel button here, and cancel only closes the dialog.
        if(builder!=null){
            builder.setNegativeButton(android.R.string.cancel,null).show();
        }
    }

    @Override
    public void onActionPerformError(String errorMessage) {
        delegate.fragment.showMessage(errorMessage);
    }
}
