/*
 * Retry button handler that starts a new SMS login, through the same activity, for the phone
 * number held by the owning LoginCallback.
 */
package com.tellenix.ixbebex.user;

import android.content.DialogInterface;

class RetryListener implements DialogInterface.OnClickListener {
    final LoginCallback owner;

    RetryListener(LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.loginActivity.loginWithPhone(owner.phone);
    }
}
