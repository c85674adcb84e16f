/*
 * Keeps the current chapter's video-list state as LiveData events for the UI. setChapter swaps the
 * chapter, looks up the last played video in the local video database and emits a locate event.
 * bindPlayer adds a progress listener that, when the reported video changes, emits played for the
 * old index and playing for the new one. Both paths share playingIndex and resolve ids with
 * indexOf against the current chapter. setValue is used, so calls must run on the main thread.
 */
package com.tellenix.ixbebex.course.videoclass;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.tellenix.bean.VideoClass;
import com.tellenix.video.db.VideoDBManager;
import com.tellenix.video.model.VideoPlayInfoBean;

import pokercc.android.cvplayer.VideoPlayer;

/**
 * 当前章节的视频列表：上次看到的(定位)、正在播放的与播放过的视频，以及用户点选的视频
 */
public class VideoListViewModel extends AndroidViewModel {
    public final MutableLiveData<VideoClass.Chapter> chapter = new MutableLiveData<>();
    public final MutableLiveData<PositionEvent> locateEvent = new MutableLiveData<>();
    public final MutableLiveData<PositionEvent> playedEvent = new MutableLiveData<>();
    public final MutableLiveData<PositionEvent> playingEvent = new MutableLiveData<>();
    public final MutableLiveData<String> selectedVideoId = new MutableLiveData<>();

    private VideoPlayer player;
    /**
     * Index of the playing video in the current chapter, or -1 for none. It is reset on each
     * chapter change, so the first progress callback in a new chapter emits no played event.
     */
    private int playingIndex = -1;

    public VideoListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 换章节，定位到本章最后播放的视频并记为上次看到，没有播放过时定位到第一个
     */
    public void setChapter(VideoClass.Chapter chapter) {
        this.chapter.setValue(chapter);
        playingIndex = -1;
        VideoPlayInfoBean last = VideoDBManager.getInstance(getApplication()).queryLastVideoPalyInfoByChapterId(chapter.chapterId);
        int index = last == null ? -1 : indexOf(last.getVideoId());
        if (index >= 0) {
            // Sets the flag on the Video object inside the chapter list, which the list rows read
            // for the last-watched label.
            chapter.videos.get(index).lastWatched = true;
        }
        // A stored id that is not in this chapter gives -1, the same as no record; Math.max then
        // locates the first video (-1 becomes position 0).
        locateEvent.setValue(new PositionEvent(Math.max(0, index)));
    }

    /**
     * 播放器换了视频时，之前播放的记为播放过，新的记为正在播放
     */
    public void bindPlayer(VideoPlayer player) {
        // Binding the same player again does nothing, so its listener is not added twice.
        if (this.player == player) {
            return;
        }
        this.player = player;
        player.addProgressListener((videoId, positionMs, durationMs) -> {
            int index = indexOf(videoId);
            // Progress fires many times for one video; only a change of video emits events, and
            // ids outside the current chapter are ignored.
            if (index < 0 || index == playingIndex) {
                return;
            }
            if (playingIndex >= 0) {
                playedEvent.setValue(new PositionEvent(playingIndex));
            }
            playingIndex = index;
            playingEvent.setValue(new PositionEvent(index));
        });
    }

    private int indexOf(String videoId) {
        VideoClass.Chapter chapter = this.chapter.getValue();
        for (int i = 0; chapter != null && i < chapter.videos.size(); i++) {
            if (TextUtils.equals(videoId, chapter.videos.get(i).getVideoId())) {
                return i;
            }
        }
        return -1;
    }

    public static class PositionEvent {
        public final int position;

        PositionEvent(int position) {
            this.position = position;
        }
    }
}
