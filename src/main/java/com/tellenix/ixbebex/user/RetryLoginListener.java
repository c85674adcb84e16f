/*
 * Dialog button handler that reruns the SMS login for the same phone through the activity held by
 * the given LoginCallback. It ignores which button was pressed.
 */
package com.tellenix.ixbebex.user;

import android.content.DialogInterface;

import com.tellenix.ixbebex.user.VerifyCodeActivity.LoginCallback;

class RetryLoginListener implements DialogInterface.OnClickListener {
    final LoginCallback loginCallback;

    RetryLoginListener(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        loginCallback.activity.startSmsLogin(loginCallback.phone);
    }
}
