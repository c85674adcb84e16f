/*
 * Holds one user's profile as a Gson-mapped bean; UserInfoManager stores it as JSON in preferences
 * and parses it back on each query, so every field here round-trips through that JSON.
 */
package com.tellenix.global;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 用户资料，由用户资料接口的JSON解析而来，登录后在本地补充账号与VIP级别
 */
@Keep
public class UserInfo {
    private String username;
    private String password;
    private String bindPhoneNumber;
    /**
     * The JSON key is "VIPLevel" while the field is vipLevel; without this annotation Gson would
     * map by the field name, the level would read as null, and isVip would be false.
     */
    @SerializedName("VIPLevel")
    private String vipLevel;
    private String nickName;
    private long userId;
    private String uid;
    private String sessionId;
    /**
     * 试用账号的最后一天，正式账号没有
     */
    private String auditionUntil;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBindPhoneNumber() {
        return bindPhoneNumber;
    }

    public void setBindPhoneNumber(String bindPhoneNumber) {
        this.bindPhoneNumber = bindPhoneNumber;
    }

    public String getVIPLevel() {
        return vipLevel;
    }

    public void setVIPLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getNickName() {
        return nickName;
    }

    public long getUserId() {
        return userId;
    }

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * True for any non-null auditionUntil in the JSON, whatever its content; the date itself is
     * never parsed here.
     */
    public boolean isAuditionAccount() {
        return auditionUntil != null;
    }
}
