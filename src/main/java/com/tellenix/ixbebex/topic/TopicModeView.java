/*
 * Declares the contract between the topic page and its TopicModePerformer. The performer in this
 * document receives the view in attach and reads getTopics, getDoTopicInfo, getCurrentPosition and
 * isAnswerVisible. It drives the page through setSerializedAnswer, restoreDoTopicInfo,
 * setItemEnabled, setAnswerLocked and showAnswer.
 */
package com.tellenix.ixbebex.topic;

import android.view.View;

import androidx.annotation.NonNull;

import com.tellenix.bean.TopicEntity;
import com.tellenix.bean.topicInfo.DoTopicInfo;
import com.tellenix.enumerate.DoTopicInfoSerializeType;
import com.tellenix.enumerate.TopicAnswerSerializeType;
import com.tellenix.ixbebex.topic.modes.TopicModePerformer;

import java.util.List;

/**
 * 做题页：显示题目，由做题模式(TopicModePerformer)决定何时判对错、记录什么
 */
public interface TopicModeView {
    /**
     * 恢复作答，serialized为题目id到答案的JSON对象；只恢复本页作答类型的
     */
    void setSerializedAnswer(TopicAnswerSerializeType serializeType, String serialized);

    View getView();

    /**
     * 全部题目的答案已显示(考试已交卷)
     */
    boolean isAnswerVisible();

    /**
     * The performers here pass CURRENT after each practice answer and ALL when an exam is
     * submitted.
     */
    void showAnswer(TopicModePerformer.ShowAnswerType showAnswerType);

    /**
     * 锁定后不能再作答
     */
    void setAnswerLocked(boolean answerLockState);

    /**
     * 清除当前题的作答
     */
    void clearAnswer();

    /**
     * 已答题数占总题数的比例
     */
    float getProgress();

    int getCurrentPosition();

    /**
     * 重新显示当前题
     */
    void refresh();

    /**
     * leave() recomputes counts on this object in place and then reads them back, so it must be a
     * live object, never null.
     */
    @NonNull
    DoTopicInfo getDoTopicInfo();

    /**
     * 清除全部作答，回到第一题
     */
    void reset();

    void onPageChanged(int state, int position);

    TopicEntry.EntryHolder getEntryHolder();

    void bindTopic(int pageCount, TopicEntity entity, int position);

    List<TopicEntity> getTopics();

    /**
     * 恢复做题情况，serialized为DoTopicInfo的JSON
     */
    void restoreDoTopicInfo(DoTopicInfoSerializeType serializeType, String serialized);

    TopicModePerformer getPerformer();

    /**
     * flag为TopicModePerformer.ITEM_*
     */
    void setItemEnabled(int flag, boolean enable);
}
