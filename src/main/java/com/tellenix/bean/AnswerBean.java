/*
 * One answer record sent to the server. Setters fill questionId, questionBId, the answer text in
 * ansow, a time and kstype, and there are no getters.
 */
package com.tellenix.bean;

import androidx.annotation.Keep;

/**
 * 上传到服务端的一条作答记录
 */
@Keep
public class AnswerBean {
    private String questionId;
    private String questionBId;
    private String ansow;
    private long updateTime;
    private String kstype;

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionBId(String questionBId) {
        this.questionBId = questionBId;
    }

    public void setAnsow(String ansow) {
        this.ansow = ansow;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setKstype(String kstype) {
        this.kstype = kstype;
    }
}
