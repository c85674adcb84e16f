/*
 * Immutable row of the wrong-question set: every field is final, the constructor sets each one
 * once, and the class has getters only.
 */
package com.tellenix.bean.db;

/**
 * 错题集(TopicWrongSet)的一行：status_queue是依次经历的状态，最后一位为当前状态
 * (0未掌握、1待强化、2已消灭)
 */
public class TopicWrongBean {
    private final int questionId;
    /**
     * The status is kept as a raw string; nothing here splits it or reads its last character.
     */
    private final String statusQueue;
    private final long currentSessionId;
    private final long createTime;

    public TopicWrongBean(int questionId, String statusQueue, long currentSessionId, long createTime) {
        this.questionId = questionId;
        this.statusQueue = statusQueue;
        this.currentSessionId = currentSessionId;
        this.createTime = createTime;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getStatusQueue() {
        return statusQueue;
    }

    public long getCurrentSessionId() {
        return currentSessionId;
    }

    public long getCreateTime() {
        return createTime;
    }
}
