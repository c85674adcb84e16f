/*
 * Reads the video course play records: the last video played and a signal whenever the records
 * change.
 */
package com.tellenix.contract.communicate;

import rx.Observable;

/**
 * 视频课的播放记录
 */
public interface ICourseDataManager {
    /**
     * 最后一次播放的视频；没有播放过时其videoId为null
     */
    Observable<IVideoRecorderInfo> queryLastVideoRecordInfo();

    /**
     * 播放记录有变化时发出
     */
    Observable<?> obVideoRecorderUnitChange();

    /**
     * Holds a play record; a null video id means nothing has been played yet.
     */
    interface IVideoRecorderInfo {
        String getVideoId();
    }
}
