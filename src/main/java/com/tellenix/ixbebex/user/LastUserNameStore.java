/*
 * Remembers the most recently used username under one key in the private SharedPreferences file
 * "user_info_record", so it survives restarts.
 */
package com.tellenix.ixbebex.user;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 存取用户名
 */
class LastUserNameStore {
    private static final String LAST_USER_NAME_KEY = "last_user_name";
    private final Context context;
    private final SharedPreferences preferences;

    LastUserNameStore(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("user_info_record", Context.MODE_PRIVATE);
    }

    public String getLastUserName() {
        // Returns null until a username has been saved.
        return preferences.getString(LAST_USER_NAME_KEY, null);
    }

    public void setLastUserName(String username) {
        // apply() writes to disk asynchronously, but a later get in the same process still sees
        // the new value.
        preferences.edit().putString(LAST_USER_NAME_KEY, username)
                .apply();
    }
}
