/*
 * An immutable play record pairing a video id with its chapter id; VideoDBManager stores it as
 * JSON and builds the per-chapter key from the chapter id.
 */
package com.tellenix.video.model;

import com.tellenix.contract.communicate.ICourseDataManager;

/**
 * 一条播放记录：播放的视频与其所在章节
 */
public class VideoPlayInfoBean implements ICourseDataManager.IVideoRecorderInfo {
    private final String videoId;
    private final String chapterId;

    public VideoPlayInfoBean(String videoId, String chapterId) {
        this.videoId = videoId;
        this.chapterId = chapterId;
    }

    @Override
    public String getVideoId() {
        return videoId;
    }

    public String getChapterId() {
        return chapterId;
    }
}
