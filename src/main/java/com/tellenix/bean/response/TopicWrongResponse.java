/*
 * Wrapper for the wrong-question response; its only member is the item that pairs a question id
 * with its state.
 */
package com.tellenix.bean.response;

import androidx.annotation.Keep;

/**
 * 接口响应
 */
@Keep
public class TopicWrongResponse {
    /**
     * 一道错题与它的当前状态
     */
    @Keep
    public static class TopicWrongItem {
        public int id;
        public int state;

        public TopicWrongItem(int id, int state) {
            this.id = id;
            this.state = state;
        }
    }
}
