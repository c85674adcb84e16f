/*
 * Keeps video play records as JSON in a private preferences file. Each save writes the record
 * twice: under its chapter's key and under one shared last-played key. Reads can therefore fetch
 * either the latest record of a chapter or the latest record overall. One process-wide instance is
 * built lazily from the application context. A subject tells watching pages that records changed,
 * but only when sendMessageVideoPlayInfoChange is called; saving alone emits nothing.
 */
package com.tellenix.video.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tellenix.video.model.VideoPlayInfoBean;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 视频的播放记录：每一章最后播放的视频，以及最后播放的视频
 */
public class VideoDBManager {
    private static final String LAST = "last", CHAPTER = "chapter_";
    private static VideoDBManager instance;

    private final SharedPreferences records;
    private final Gson gson = new Gson();
    private final PublishSubject<Object> changes = PublishSubject.create();

    private VideoDBManager(Context context) {
        records = context.getApplicationContext().getSharedPreferences("video_play_records", Context.MODE_PRIVATE);
    }

    public static synchronized VideoDBManager getInstance(Context context) {
        if (instance == null) {
            instance = new VideoDBManager(context);
        }
        return instance;
    }

    public void saveVideoPlayInfo(VideoPlayInfoBean info) {
        String json = gson.toJson(info);
        // Both keys go into one edit, so the chapter record and the last record stay in step;
        // apply() writes to disk asynchronously.
        records.edit().putString(CHAPTER + info.getChapterId(), json).putString(LAST, json).apply();
    }

    public VideoPlayInfoBean queryLastVideoPalyInfoByChapterId(String chapterId) {
        return read(CHAPTER + chapterId);
    }

    public VideoPlayInfoBean queryLastVideoPlayInfo() {
        return read(LAST);
    }

    private VideoPlayInfoBean read(String key) {
        String json = records.getString(key, null);
        // A key never saved yields null rather than an empty record.
        return json == null ? null : gson.fromJson(json, VideoPlayInfoBean.class);
    }

    /**
     * 告诉关注播放记录的页面：记录有变化
     */
    public void sendMessageVideoPlayInfoChange() {
        changes.onNext(this);
    }

    public Observable<Object> observeVideoPlayInfoChange() {
        return changes;
    }
}
