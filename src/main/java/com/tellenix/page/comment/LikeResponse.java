/*
 * Server reply to a like toggle; isSuccess is true only when code equals "200", and a null code
 * counts as failure.
 */
package com.tellenix.page.comment;

import androidx.annotation.Keep;

/**
 * 点赞接口返回
 */
@Keep
public class LikeResponse {
    /**
     * 点赞的返回 code 码
     */
    public String code;

    public boolean isSuccess() {
        return org.apache.commons.lang3.StringUtils.equals(code, "200");
    }
}
