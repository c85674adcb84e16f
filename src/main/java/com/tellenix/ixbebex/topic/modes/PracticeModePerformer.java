/*
 * Loads a chapter's questions ordered by question id. On restore it puts the saved chapter record
 * and answers back into the view. Because progress is recorded as PRACTICE, the base leave() saves
 * a ChapterRecorder that restore later finds by the same user, product, mode and id.
 */
package com.tellenix.ixbebex.topic.modes;

import android.content.Context;

import com.google.gson.Gson;
import com.tellenix.bean.TopicEntity;
import com.tellenix.bean.topicInfo.DoTopicInfo;
import com.tellenix.enumerate.DoTopicInfoSerializeType;
import com.tellenix.global.ProductManager;
import com.tellenix.global.UserInfoManager;
import com.tellenix.topic.db.TopicDatabase;
import com.tellenix.topic.db2.TopicAnswerOperator;

import java.util.List;

/**
 * 章节练习：一节的全部题目，答一题判一题
 */
public class PracticeModePerformer extends TopicModePerformer {
    PracticeModePerformer(String id, String name, String subtitle) {
        super(id, name, subtitle);
    }

    public static void startTopicPage(Context context, int id, String name, String sectionName) {
        start(context, new PracticeModePerformer(String.valueOf(id), name, sectionName));
    }

    @Override
    protected List<TopicEntity> loadTopics(Context context) {
        // getId is the chapter id that startTopicPage passed in as a string.
        return queryTopics("SELECT * FROM DataBaseTest WHERE ChapterId=? ORDER BY QuestionId", getId());
    }

    /**
     * 有记录的章节练习从上次的作答与位置继续；试卷不恢复
     */
    @Override
    public boolean restore() {
        Context context = view.getView().getContext();
        // The lookup key matches the fields saveRecord writes: username, product type, the record
        // mode's local id and the chapter id.
        DoTopicInfo record = isExam() ? null : TopicDatabase.getInstance(context).chapterRecorderDao().query(
                UserInfoManager.getInstance(context).getUsername(), ProductManager.getCurrentProduct().getProductType(),
                getRecordType().getLocalId(), getId());
        if (record == null) {
            return false;
        }
        view.setSerializedAnswer(getAnswerType(), TopicAnswerOperator.queryChapterAnswers(getId(), getAnswerType()));
        // The record goes back to the view as JSON, the form restoreDoTopicInfo takes.
        view.restoreDoTopicInfo(getRecordType(), new Gson().toJson(record));
        return true;
    }

    @Override
    public DoTopicInfoSerializeType getRecordType() {
        return DoTopicInfoSerializeType.PRACTICE;
    }
}
