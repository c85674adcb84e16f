/*
 * Mirrors the invite response as data, then details: one entry per invited friend with a phone
 * number and a creation time, all in public fields.
 */
package com.tellenix.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 接口响应：我的分享(邀请的好友)
 */
@Keep
public class InviteBean {
    public DataBean data;

    @Keep
    public static class DataBean {
        public List<DetailsBean> details;

        /**
         * 一位受邀的好友
         */
        @Keep
        public static class DetailsBean {
            public String phonenumber;
            public String createTime;
        }
    }
}
