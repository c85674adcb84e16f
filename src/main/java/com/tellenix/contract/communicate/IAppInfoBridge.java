package com.tellenix.contract.communicate;

/**
 * 各模块读取应用信息的入口
 */
public interface IAppInfoBridge extends IUserInfoManager, IProductInfoManager, ICourseDataManager {
}
