/*
 * Holds the code and username returned by the phone-and-device login; its fields are filled
 * reflectively.
 */
package com.tellenix.entity;

import androidx.annotation.Keep;

/**
 * 手机号与设备id登录接口的响应
 */
@Keep
public class ReSMSLoginResponse {
    private String code;
    private String username;

    public String getCode() {
        return code;
    }

    public String getUsername() {
        return username;
    }
}
