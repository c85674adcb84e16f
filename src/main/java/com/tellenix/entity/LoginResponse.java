/*
 * Holds the login response's code, bound phone number and username. The class has only getters and
 * no setters, so the fields are filled reflectively.
 */
package com.tellenix.entity;

import androidx.annotation.Keep;

/**
 * 账号密码登录接口的响应
 */
@Keep
public class LoginResponse {
    private String code;
    private String bindPhoneNumber;
    private String username;

    public String getCode() {
        return code;
    }

    public String getBindPhoneNumber() {
        return bindPhoneNumber;
    }

    public String getUsername() {
        return username;
    }
}
