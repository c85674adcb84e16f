// Stand-in for pokercc's cvplayer VideoPlayer (not served): only the members this app calls. It
// plays nothing: it keeps the play list and the video it was told to play, shows that video on its
// PlayerView, and reports it (at position 0, duration unknown) to its progress listeners.
package pokercc.android.cvplayer;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pokercc.android.cvplayer.entity.VideoEntity;

public class VideoPlayer {
    private final List<PlayerEvents.ProgressListener> listeners = new ArrayList<>();
    private PlayerEvents.ProgressListener progressListener;
    private List<? extends VideoEntity> playList = Collections.emptyList();
    private VideoEntity video;
    private boolean playing;
    private PlayerView playerView;

    public VideoPlayer(Context context) {
    }

    public void attachPlayerView(PlayerView playerView) {
        this.playerView = playerView;
        show();
    }

    /** The listener of the screen; addProgressListener adds others. */
    public void setProgressListener(PlayerEvents.ProgressListener listener) {
        progressListener = listener;
    }

    public void addProgressListener(PlayerEvents.ProgressListener listener) {
        listeners.add(listener);
    }

    public void setPlayList(List<? extends VideoEntity> playList) {
        this.playList = playList == null ? Collections.<VideoEntity>emptyList() : playList;
    }

    public void playAt(int index) {
        video = playList.get(index);
        playing = true;
        show();
        if (progressListener != null) {
            progressListener.onProgress(video.getVideoId(), 0, -1);
        }
        for (PlayerEvents.ProgressListener listener : listeners) {
            listener.onProgress(video.getVideoId(), 0, -1);
        }
    }

    /** Plays the video of the play list with this id; nothing when the list has none. */
    public void playVideo(String videoId) {
        for (int i = 0; i < playList.size(); i++) {
            if (playList.get(i).getVideoId().equals(videoId)) {
                playAt(i);
                return;
            }
        }
    }

    public void resume() {
        playing = video != null;
        show();
    }

    public void pause() {
        playing = false;
        show();
    }

    public void release() {
        pause();
        playerView = null;
    }

    private void show() {
        if (playerView != null) {
            playerView.show(video == null ? null : video.getTitle(), playing);
        }
    }
}
