/*
 * Process-wide Room database file topic_recorder.db holding chapter_recorder progress; getInstance
 * builds it once from the application context and allows queries on the main thread.
 */
package com.tellenix.topic.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * 做题进度：每个用户、科目、章节或试卷、模式一行
 */
@Database(entities = {ChapterRecorder.class}, version = 1)
public abstract class TopicDatabase extends RoomDatabase {
    private static TopicDatabase instance;

    public abstract ChapterRecorderDao chapterRecorderDao();

    // synchronized so two first callers cannot build two instances.
    public static synchronized TopicDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), TopicDatabase.class, "topic_recorder.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
