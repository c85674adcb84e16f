package com.tellenix.contract.communicate;

/**
 * 当前用户
 */
public interface IUserInfoManager {
    IUserInfo getUserInfo();

    interface IUserInfo {
        boolean hasLogin();

        String getUsername();

        long getUserId();

        String getNickName();
    }
}
