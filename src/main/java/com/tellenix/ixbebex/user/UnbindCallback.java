/*
 * Called with the username and verification code after a successful phone unbind.
 */
package com.tellenix.ixbebex.user;

public interface UnbindCallback {
    void onUnbind(String username, String code);
}
