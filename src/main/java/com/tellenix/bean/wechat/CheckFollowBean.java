/*
 * Maps the follow-check response: a success flag, plus the scanned user's profile, ids, the
 * account's original id and the bound user.
 */
package com.tellenix.bean.wechat;

import androidx.annotation.Keep;

/**
 * 接口响应：扫码的微信用户是否已关注公众号
 */
@Keep
public class CheckFollowBean {
    public boolean success;
    public EntityBean entity;

    @Keep
    public static class EntityBean {
        public String nickname;
        public String headimgurl;
        public String openid;
        public String unionid;
        public String originalId;
        /**
         * 已绑定的用户，"0"为未绑定
         */
        public String bindUserId;
    }
}
