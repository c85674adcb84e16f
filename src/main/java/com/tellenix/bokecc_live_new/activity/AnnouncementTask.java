/*
 * Pushes an announcement's open state and text to the portrait and landscape view managers on the
 * UI thread.
 */
package com.tellenix.bokecc_live_new.activity;

class AnnouncementTask implements Runnable {
    final LiveListener listener;
    final boolean show;
    final String text;

    AnnouncementTask(LiveListener listener, boolean show, String text) {
        this.listener = listener;
        this.show = show;
        this.text = text;
    }

    public void run() {
        // Both managers get the same last argument: true if either one already shows the
        // announcement, false otherwise.
        if (listener.activity.portaitViewManager.isAnnouncementShowing() || listener.activity.landscapeViewManager.isAnnouncementShowing()) {
            listener.activity.portaitViewManager.updateAnnouncement(show, text, true);
            listener.activity.landscapeViewManager.updateAnnouncement(show, text, true);
        } else {
            listener.activity.portaitViewManager.updateAnnouncement(show, text, false);
            listener.activity.landscapeViewManager.updateAnnouncement(show, text, false);
        }
    }
}
