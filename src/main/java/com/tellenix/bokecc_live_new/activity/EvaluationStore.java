/*
 * Keeps one flag per user and live in private preferences, keyed as username_liveId, so user u1
 * and live 42 give u1_42.
 */
package com.tellenix.bokecc_live_new.activity;

import android.content.Context;

/**
 * Remembers on the device which lives each user has evaluated.
 */
class EvaluationStore {
    private static final String PREFS = "live_evaluation";

    static boolean isEvaluated(Context context, String username, String liveId) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(username + "_" + liveId, false);
    }

    static void saveEvaluated(Context context, String username, String liveId) {
        // apply writes to disk in the background, and the in-memory value is visible at once.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(username + "_" + liveId, true).apply();
    }
}
