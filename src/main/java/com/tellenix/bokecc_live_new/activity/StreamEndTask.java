/*
 * Tears down playback when the stream ends. It clears and hides the doc, hides the video, and
 * pauses, stops and resets the player. It then shows the ended text and marks both managers as not
 * ready and ended.
 */
package com.tellenix.bokecc_live_new.activity;

import android.view.View;

class StreamEndTask implements Runnable {
    final LiveListener listener;

    StreamEndTask(LiveListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.activity.docView.clearDrawInfo();
        listener.activity.docView.setVisibility(View.GONE);
        listener.activity.textureView.setVisibility(View.GONE);
        // livePlayer is created in initPlayer, so this expects the room to have been set up.
        listener.activity.livePlayer.pause();
        listener.activity.livePlayer.stop();
        listener.activity.livePlayer.reset();

        //隐藏加载圈
        listener.activity.rlLoading.setVisibility(View.GONE);
        //直播结束信息
        listener.activity.tvLiveStatus.setVisibility(View.VISIBLE);
        listener.activity.tvLiveStatus.setText("直播已经结束");

        //隐藏需要隐藏的布局
        listener.activity.portaitViewManager.setControlsVisible(false);
        listener.activity.landscapeViewManager.setControlsVisible(false);
        listener.activity.portaitViewManager.setLiveReady(false);
        listener.activity.landscapeViewManager.setLiveReady(false);
        listener.activity.portaitViewManager.onLiveEnd();
        listener.activity.landscapeViewManager.onLiveEnd();
    }
}
