/*
 * Shows the SDK's viewer count in both the portrait and landscape view managers, on the UI thread.
 */
package com.tellenix.bokecc_live_new.activity;

class UserCountTask implements Runnable {
    final LiveListener listener;
    final int count;

    UserCountTask(LiveListener listener, int count) {
        this.listener = listener;
        this.count = count;
    }

    public void run() {
        listener.activity.portaitViewManager.setUserCount(count);
        listener.activity.landscapeViewManager.setUserCount(count);
    }
}
