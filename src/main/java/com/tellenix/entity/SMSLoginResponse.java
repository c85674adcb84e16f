/*
 * Holds the code, message and username of the SMS login response. Only getters exist, so the
 * fields are filled reflectively.
 */
package com.tellenix.entity;

import androidx.annotation.Keep;

/**
 * 短信登录接口的响应
 */
@Keep
public class SMSLoginResponse {
    private String code;
    private String msg;
    private String username;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUsername() {
        return username;
    }
}
