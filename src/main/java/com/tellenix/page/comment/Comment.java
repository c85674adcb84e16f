/*
 * Holds one comment as deserialized from a response, including a short preview list of replies
 * next to the full reply count. Only is_like and count have setters, so those two are the only
 * fields that can change after parsing. The like state is an int on the wire and a boolean through
 * isLike.
 */
package com.tellenix.page.comment;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 一条评论；replys为预览的回复，count为回复总数
 */
@Keep
public class Comment {
    private String id;
    private String feed_id;
    private String creator_id;
    private String user_img;
    private String content;
    private long create_time;
    private int is_like;
    private int like_count;
    private int count;
    private List<Reply> replys;

    public String getId() {
        return id;
    }

    public String getFeed_id() {
        return feed_id;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public boolean isLike() {
        // Only the value 1 counts as liked; 0, or any other number the response carries, reads as
        // not liked.
        return is_like == 1;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getLike_count() {
        return like_count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Reply> getReplys() {
        return replys;
    }
}
