// Stand-in for the BokeCC live SDK's DWLivePlayer (not served): only the members this app calls. It
// plays nothing; DWLive prepares it when the stream starts.
package com.bokecc.sdk.mobile.live;

import android.content.Context;
import android.view.Surface;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class DWLivePlayer implements IMediaPlayer {
    private OnPreparedListener preparedListener;
    private boolean playing;

    public DWLivePlayer(Context context) {
    }

    void prepared() {
        playing = true;
        if (preparedListener != null) {
            preparedListener.onPrepared(this);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setSurface(Surface surface) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public void reset() {
        playing = false;
    }

    public void release() {
        playing = false;
        preparedListener = null;
    }
}
