/*
 * Maps the practical test response: a string code and a list of topics. Each topic has its text,
 * demo video id and title, and an optional answer video id.
 */
package com.tellenix.bean.skilltest;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 接口响应：实操考试的题目，code "200"为成功
 */
@Keep
public class SkillTestBean {
    public String code;
    public List<Topic> topics;

    /**
     * 一道实操题：要求、示范视频，以及已提交的答题视频(未提交为null)
     */
    @Keep
    public static class Topic {
        public String id;
        public String title;
        public String content;
        public String videoId;
        public String videoTitle;
        public String answerVideoId;
    }
}
