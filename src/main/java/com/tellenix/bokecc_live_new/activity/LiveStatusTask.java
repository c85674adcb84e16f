/*
 * Applies a live status change to the screen on the UI thread. Only PREPARING and PLAYING are
 * handled; every other status leaves the UI as it is.
 */
package com.tellenix.bokecc_live_new.activity;

import android.view.View;

import com.bokecc.sdk.mobile.live.DWLive;

class LiveStatusTask implements Runnable {
    final LiveListener listener;
    final DWLive.PlayStatus status;

    LiveStatusTask(LiveListener listener, DWLive.PlayStatus status) {
        this.listener = listener;
        this.status = status;
    }

    public void run() {
        switch (status) {
            // Before the live starts: no spinner, a status line, video and doc hidden, and both
            // managers marked not ready.
            case PREPARING:
                listener.activity.rlLoading.setVisibility(View.GONE);
                listener.activity.tvLiveStatus.setVisibility(View.VISIBLE);
                listener.activity.tvLiveStatus.setText("直播尚未开始");
                listener.activity.docView.setVisibility(View.GONE);
                listener.activity.textureView.setVisibility(View.GONE);
                listener.activity.portaitViewManager.setLiveReady(false);
                listener.activity.landscapeViewManager.setLiveReady(false);
                break;
            // On start, the spinner shows until the player's onPrepared hides it. The doc follows
            // the template rule, and playing turns true so taps toggle the controls.
            case PLAYING:
                listener.activity.rlLoading.setVisibility(View.VISIBLE);
                listener.activity.tvLiveStatus.setVisibility(View.GONE);
                listener.activity.updateDocVisibility();
                listener.activity.textureView.setVisibility(View.VISIBLE);
                listener.activity.playing = true;
                listener.activity.portaitViewManager.onLiveStart();
                listener.activity.landscapeViewManager.onLiveStart();
                break;
            default:
                break;
        }
    }
}
