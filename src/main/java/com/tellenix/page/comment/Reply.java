/*
 * Holds one reply as deserialized. Its id, creator and content are public fields, while the like
 * flag is private and read through isLike, which treats only 1 as liked.
 */
package com.tellenix.page.comment;

import androidx.annotation.Keep;

/**
 * 评论的一条回复
 */
@Keep
public class Reply {
    public String id;
    public String creator_id;
    public String content;
    private int is_like;

    public boolean isLike() {
        return is_like == 1;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}
