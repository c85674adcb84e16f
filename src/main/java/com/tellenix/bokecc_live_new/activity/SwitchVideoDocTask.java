package com.tellenix.bokecc_live_new.activity;

/**
 * Calls the switchMainView overload directly, which also records the new main view in
 * docVideoSwapped.
 */
class SwitchVideoDocTask implements Runnable {
    final LiveListener listener;
    final boolean visible;

    SwitchVideoDocTask(LiveListener listener, boolean visible) {
        this.listener = listener;
        this.visible = visible;
    }

    @Override
    public void run() {
        listener.activity.switchMainView(!visible);
    }
}
