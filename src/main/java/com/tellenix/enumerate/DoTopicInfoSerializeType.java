/*
 * Maps the practice and exam progress-record types to the numeric local ids 1 and 2.
 */
package com.tellenix.enumerate;

/**
 * 做题进度记录的类型：练习或考试，即chapter_recorder的topic_mode
 */
public enum DoTopicInfoSerializeType {
    PRACTICE(1),
    EXAM(2);

    private final int localId;

    DoTopicInfoSerializeType(int localId) {
        this.localId = localId;
    }

    public int getLocalId() {
        return localId;
    }
}
