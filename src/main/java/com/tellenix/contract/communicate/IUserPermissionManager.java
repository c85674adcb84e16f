/*
 * Streams the current user's VIP status and each change after it.
 */
package com.tellenix.contract.communicate;

import rx.Observable;

/**
 * 当前用户的权限(VIP等)
 */
public interface IUserPermissionManager {
    /**
     * 发出当前权限，之后每次登录、退出或VIP状态改变再发出
     */
    Observable<IUserPermission> observeUserPermission();

    interface IUserPermission {
        boolean isVip();
    }
}
