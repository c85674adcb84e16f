/*
 * Holds one practice section's or paper's counts, elapsed time and position, mapped to Room
 * columns by @ColumnInfo. calcTopicCountInfo rebuilds the counts from a list of TopicEntity, and
 * calcWrongQuestionIds collects the ids that were answered wrongly. The setters let stored values
 * be loaded back as they are.
 */
package com.tellenix.bean.topicInfo;

import androidx.room.ColumnInfo;

import com.tellenix.bean.TopicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一节练习或一套试卷的做题情况；也是chapter_recorder里进度的读出形式
 */
public class DoTopicInfo {
    /** 章节或试卷的id */
    @ColumnInfo(name = "id")
    private String id;
    @ColumnInfo(name = "topic_count")
    private int topicCount;
    @ColumnInfo(name = "correct_count")
    private int correctCount;
    @ColumnInfo(name = "not_answer_count")
    private int notAnswerCount;
    /** 用时，秒 */
    @ColumnInfo(name = "duration")
    private long elapsedTime;
    @ColumnInfo(name = "position")
    private int position;

    /**
     * Only the id is set here; the counts, time and position start at 0 until they are computed or
     * set.
     */
    public DoTopicInfo(String id) {
        this.id = id;
    }

    /**
     * 按题目当前的作答重新统计题数、答对数和未答数
     */
    public void calcTopicCountInfo(List<TopicEntity> topics) {
        // Example: five topics, two unanswered, two correct and one wrong, give topicCount 5,
        // correctCount 2 and notAnswerCount 2. The wrong count is not stored; it is 5 - 2 - 2 = 1.
        topicCount = topics.size();
        // Both counters are reset first so a repeated call does not add to the last result. An
        // empty list gives all zeros.
        correctCount = 0;
        notAnswerCount = 0;
        for (TopicEntity topic : topics) {
            if (!topic.isAnswered()) {
                notAnswerCount++;
            } else if (topic.isCorrect()) {
                correctCount++;
            }
        }
    }

    /**
     * 答错的题目id，未答的不算
     */
    public static ArrayList<Integer> calcWrongQuestionIds(List<TopicEntity> topics) {
        // Keeps the order of the input; an empty input gives an empty list.
        ArrayList<Integer> ids = new ArrayList<>();
        for (TopicEntity topic : topics) {
            if (topic.isAnswered() && !topic.isCorrect()) {
                ids.add(topic.getQuestionId());
            }
        }
        return ids;
    }

    public String getId() {
        return id;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public int getNotAnswerCount() {
        return notAnswerCount;
    }

    public void setNotAnswerCount(int notAnswerCount) {
        this.notAnswerCount = notAnswerCount;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
