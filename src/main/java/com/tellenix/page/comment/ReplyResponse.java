/*
 * getList returns the deserialized list itself, without a copy or null check.
 */
package com.tellenix.page.comment;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 一条评论的回复列表
 */
@Keep
public class ReplyResponse {
    private List<Reply> list;

    public List<Reply> getList() {
        return list;
    }
}
