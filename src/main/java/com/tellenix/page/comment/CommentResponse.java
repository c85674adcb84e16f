/*
 * getList returns the deserialized list itself, without a copy or null check.
 */
package com.tellenix.page.comment;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 评论列表的一页
 */
@Keep
public class CommentResponse {
    private List<Comment> list;

    public List<Comment> getList() {
        return list;
    }
}
