/*
 * Builds VideoPlayer instances for video lessons, optionally wired so each progress callback
 * records the video and its chapter in the local play history through VideoDBManager.
 */
package com.tellenix.ixbebex.course;

import android.content.Context;

import com.tellenix.video.db.VideoDBManager;
import com.tellenix.video.model.VideoPlayInfoBean;

import pokercc.android.cvplayer.VideoPlayer;

/**
 * 创建视频课的播放器
 */
public class VideoPlayerFactory {
    /**
     * 给出视频所在的章节
     */
    public interface ChapterResolver {
        String resolveChapterId(String videoId);
    }

    public static VideoPlayer createDefaultPlayer(Context context) {
        return new VideoPlayer(context);
    }

    /**
     * 播放的视频记入播放记录，记在resolver给出的章节下
     */
    public static VideoPlayer createPlayerWithResolver(Context context, final ChapterResolver resolver) {
        VideoPlayer player = new VideoPlayer(context);
        final VideoDBManager videoDBManager = VideoDBManager.getInstance(context);
        // Runs on every progress update, so the record is saved again and again; position and
        // duration are dropped, and the resolver is asked for the chapter each time.
        player.addProgressListener((videoId, positionMs, durationMs) ->
                videoDBManager.saveVideoPlayInfo(new VideoPlayInfoBean(videoId, resolver.resolveChapterId(videoId))));
        return player;
    }
}
