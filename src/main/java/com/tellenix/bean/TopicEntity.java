/*
 * Pairs one single-choice question, whose content is fixed at construction, with the user's
 * changeable answer and a dirty flag. setUserAnswer raises the flag, and whoever saves the answer
 * clears it again with setHasModify(false). isAnswered and isCorrect are both derived from the
 * stored answer.
 */
package com.tellenix.bean;

import java.util.List;

/**
 * 题库中的一道单选题(DataBaseTest的一行)与用户这次的作答
 */
public class TopicEntity {
    private final int questionId;
    private final int mainTestItem;
    private final int chapterId;
    private final String stem;
    /** 各选项的文字，依次为A、B、C… */
    private final List<String> options;
    private final String answer;
    private final String analysis;
    private String userAnswer;
    private boolean hasModify;

    public TopicEntity(int questionId, int mainTestItem, int chapterId, String stem, List<String> options,
                       String answer, String analysis) {
        this.questionId = questionId;
        this.mainTestItem = mainTestItem;
        this.chapterId = chapterId;
        this.stem = stem;
        // The list is kept by reference, so later changes the caller makes to it show through
        // getOptions.
        this.options = options;
        this.answer = answer;
        this.analysis = analysis;
    }

    public int getQuestionId() {
        return questionId;
    }

    /**
     * 单选题没有小题
     */
    public long getSubQuestionId() {
        return 0;
    }

    public int getMainTestItem() {
        return mainTestItem;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getStem() {
        return stem;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    /**
     * 作答或清除作答；之后isHasModify为true，直到保存
     */
    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
        hasModify = true;
    }

    public boolean isHasModify() {
        return hasModify;
    }

    public void setHasModify(boolean hasModify) {
        this.hasModify = hasModify;
    }

    public boolean isAnswered() {
        // Both null and the empty string count as unanswered, so setUserAnswer("") clears the
        // answer while still marking a change.
        return userAnswer != null && !userAnswer.isEmpty();
    }

    public boolean isCorrect() {
        // Requires an exact, case-sensitive match against answer. For example, answer "B" with
        // userAnswer "b" counts as wrong, and an unanswered topic is never correct.
        return isAnswered() && userAnswer.equals(answer);
    }
}
