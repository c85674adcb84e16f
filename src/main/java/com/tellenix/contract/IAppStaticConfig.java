package com.tellenix.contract;

/**
 * 打包时确定的配置
 */
public interface IAppStaticConfig {
    boolean isDebug();

    String getApkProductType();

    String getApkChannel();

    String getApkBeloger();

    String getUmengAnalysisApkKey();

    /**
     * 直播服务的播放key
     */
    String getBokeccPlayApiKey();
}
