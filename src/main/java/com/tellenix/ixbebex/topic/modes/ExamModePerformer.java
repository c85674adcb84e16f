/*
 * Reuses practice's chapter query and restore path and changes only the answer type, the record
 * type and isExam. isExam moves judging to submit, enables the submit item and makes restore skip
 * the saved record.
 */
package com.tellenix.ixbebex.topic.modes;

import android.content.Context;

import com.tellenix.enumerate.DoTopicInfoSerializeType;
import com.tellenix.enumerate.TopicAnswerSerializeType;

/**
 * 考试：一套试卷的全部题目，交卷后判对错
 */
public class ExamModePerformer extends PracticeModePerformer {
    ExamModePerformer(String id, String name, String subtitle) {
        super(id, name, subtitle);
    }

    public static void startTopicPage(Context context, int id, String name, String examName) {
        start(context, new ExamModePerformer(String.valueOf(id), name, examName));
    }

    @Override
    public TopicAnswerSerializeType getAnswerType() {
        return TopicAnswerSerializeType.EXAM;
    }

    @Override
    public DoTopicInfoSerializeType getRecordType() {
        return DoTopicInfoSerializeType.EXAM;
    }

    @Override
    public boolean isExam() {
        return true;
    }
}
