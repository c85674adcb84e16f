/*
 * Pairs each answer-record type with its local id: practice is 1 and exam is 2.
 */
package com.tellenix.enumerate;

/**
 * 答题记录的类型：练习或考试
 */
public enum TopicAnswerSerializeType {
    PRACTICE(1),
    EXAM(2);

    private final int localId;

    TopicAnswerSerializeType(int localId) {
        this.localId = localId;
    }

    public int getLocalId() {
        return localId;
    }
}
