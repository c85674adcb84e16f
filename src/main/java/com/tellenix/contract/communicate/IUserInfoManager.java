/*
 * Current user. It can be read now or watched through login, logout and profile changes.
 */
package com.tellenix.contract.communicate;

import rx.Observable;

/**
 * 当前用户
 */
public interface IUserInfoManager {
    IUserInfo getUserInfo();

    /**
     * 每次登录、退出或资料变化时发出当前用户
     */
    Observable<IUserInfo> observeUserInfo();

    interface IUserInfo {
        /**
         * Tells a logged-in user from a guest.
         */
        boolean hasLogin();

        String getUsername();

        long getUserId();

        String getNickName();
    }
}
