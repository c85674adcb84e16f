package com.tellenix.contract.communicate;

import androidx.core.util.Pair;

import rx.Observable;

/**
 * 各模块读取应用信息的入口
 */
public interface IAppInfoBridge extends IUserInfoManager, IProductInfoManager, IUserPermissionManager, IOrderManager, ICourseDataManager {
    /**
     * 发出当前用户与科目，之后两者任一变化再发出
     */
    Observable<Pair<IUserInfoManager.IUserInfo, IProductInfoManager.IProductInfo>> observeUserAndProduct();
}
