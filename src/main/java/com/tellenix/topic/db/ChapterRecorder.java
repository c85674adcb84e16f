/*
 * One progress row per user, product, chapter-or-paper id and mode; the four together form the
 * primary key, so saving the same combination again overwrites the row.
 */
package com.tellenix.topic.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * 一节练习或一套试卷的做题进度
 */
@Entity(tableName = "chapter_recorder", primaryKeys = {"username", "product_type", "id", "topic_mode"})
public class ChapterRecorder {
    // Key strings start as "" so a new instance already meets their @NonNull constraint.
    @NonNull
    @ColumnInfo(name = "username")
    public String username = "";
    @NonNull
    @ColumnInfo(name = "product_type")
    public String productType = "";
    /** 章节或试卷的id */
    @NonNull
    @ColumnInfo(name = "id")
    public String id = "";
    /** DoTopicInfoSerializeType的localId */
    @ColumnInfo(name = "topic_mode")
    public int topicMode;
    @ColumnInfo(name = "correct_count")
    public int correctCount;
    // Unanswered questions; the home page counts topicCount minus this as done, e.g. 20 questions
    // with 5 unanswered give 15.
    @ColumnInfo(name = "not_answer_count")
    public int notAnswerCount;
    @ColumnInfo(name = "topic_count")
    public int topicCount;
    /** 离开时所在的题 */
    @ColumnInfo(name = "position")
    public int position;
    @ColumnInfo(name = "chapter_name")
    public String chapterName;
    /** 考试已交卷 */
    @ColumnInfo(name = "has_submit")
    public boolean hasSubmit;
    @ColumnInfo(name = "start_time")
    public long startTime;
    /** 用时，秒 */
    @ColumnInfo(name = "duration")
    public long duration;
    @ColumnInfo(name = "end_time")
    public long endTime;
    /** 已上传到服务端 */
    @ColumnInfo(name = "sync")
    public boolean sync;
}
