/*
 * Room access to chapter_recorder by its full four-column key: insert replaces any row with the
 * same key, query reads one row into a DoTopicInfo, and delete removes it.
 */
package com.tellenix.topic.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.tellenix.bean.topicInfo.DoTopicInfo;

@Dao
public interface ChapterRecorderDao {
    /**
     * REPLACE lets callers save progress repeatedly without first checking whether a row exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ChapterRecorder recorder);

    /**
     * 没有记录时为null
     */
    @Query("SELECT * FROM chapter_recorder WHERE username = :username AND product_type = :productType"
            + " AND topic_mode = :topicMode AND id = :id")
    DoTopicInfo query(String username, String productType, int topicMode, String id);

    @Query("DELETE FROM chapter_recorder WHERE username = :username AND product_type = :productType"
            + " AND topic_mode = :topicMode AND id = :id")
    void delete(String username, String productType, int topicMode, String id);
}
