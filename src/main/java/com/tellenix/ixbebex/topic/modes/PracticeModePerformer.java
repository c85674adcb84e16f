package com.tellenix.ixbebex.topic.modes;

import android.content.Context;

import com.tellenix.bean.TopicEntity;
import com.tellenix.enumerate.DoTopicInfoSerializeType;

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
        return queryTopics("SELECT * FROM DataBaseTest WHERE ChapterId=? ORDER BY QuestionId", getId());
    }

    @Override
    public DoTopicInfoSerializeType getRecordType() {
        return DoTopicInfoSerializeType.PRACTICE;
    }
}
