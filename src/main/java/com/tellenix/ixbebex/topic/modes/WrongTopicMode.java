/*
 * Reloads a fixed list of question ids, ordered by id, under the answer type of the paper they
 * came from. Nothing is recorded on leave, because getRecordType keeps the base null.
 */
package com.tellenix.ixbebex.topic.modes;

import android.app.Activity;
import android.content.Context;

import com.tellenix.bean.TopicEntity;
import com.tellenix.enumerate.TopicAnswerSerializeType;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 重做一节练习或一套试卷中答错的题
 */
public class WrongTopicMode extends TopicModePerformer {
    /**
     * Kept as an ArrayList, which is Serializable, because the whole performer travels in an
     * Intent.
     */
    private final ArrayList<Integer> questionIds;
    private final TopicAnswerSerializeType answerType;

    WrongTopicMode(int paperId, ArrayList<Integer> questionIds, TopicAnswerSerializeType answerType) {
        super(String.valueOf(paperId), "错题重做", null);
        this.questionIds = questionIds;
        this.answerType = answerType;
    }

    public static void start(Activity activity, int paperId, ArrayList<Integer> questionIds,
                             TopicAnswerSerializeType answerType) {
        start(activity, new WrongTopicMode(paperId, questionIds, answerType));
    }

    @Override
    protected List<TopicEntity> loadTopics(Context context) {
        String[] ids = new String[questionIds.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = String.valueOf(questionIds.get(i));
        }
        // One placeholder per id: ids [12, 7, 30] give IN (?,?,?), and the rows come back as 7,
        // 12, 30.
        return queryTopics("SELECT * FROM DataBaseTest WHERE QuestionId IN (" + StringUtils.repeat("?", ",", ids.length)
                + ") ORDER BY QuestionId", ids);
    }

    @Override
    public TopicAnswerSerializeType getAnswerType() {
        return answerType;
    }
}
