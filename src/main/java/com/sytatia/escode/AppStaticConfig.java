package com.sytatia.escode;

import com.tellenix.contract.IAppStaticConfig;

/**
 * 打包时确定的配置
 */
class AppStaticConfig implements IAppStaticConfig {
    @Override
    public boolean isDebug() {
        return EscodeBuildConfig.DEBUG;
    }

    @Override
    public String getApkProductType() {
        return "TUOZHAN";
    }

    @Override
    public String getApkChannel() {
        return "official";
    }

    @Override
    public String getApkBeloger() {
        return "escode";
    }

    @Override
    public String getUmengAnalysisApkKey() {
        return "escode";
    }

    @Override
    public String getBokeccPlayApiKey() {
        return "escode";
    }
}
