/*
 * Supplies values fixed at build time to the shared contract: the debug flag from the generated
 * build config, the product type, the channel and fixed keys. The version name is looked up
 * through AppInfoUtil on each call.
 */
package com.sytatia.escode;

import com.tellenix.contract.AppComponent;
import com.tellenix.contract.IAppStaticConfig;
import com.tellenix.util.AppInfoUtil;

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
    public String getApkVersionName() {
        return AppInfoUtil.getAppVersion(AppComponent.getInstance().getContext());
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

    /**
     * 商户的id、私钥与回调地址不在代码中
     */
    @Override
    public AlipayConfig getAlipayConfig() {
        return new AlipayConfig("YOUR_ALIPAY_APP_ID", "YOUR_ALIPAY_PRIVATE_KEY", true, "escode", "YOUR_ALIPAY_NOTIFY_URL");
    }

    @Override
    public String getWechatAppId() {
        return "YOUR_WX_APP_ID";
    }

    /**
     * 图片的"_jinzhi"版本属于JINZHIRENLI包
     */
    @Override
    public boolean isNotTellenixProduct() {
        // Because getApkProductType returns TUOZHAN, this evaluates to false, and it changes only
        // if that method does.
        return "JINZHIRENLI".equals(getApkProductType());
    }
}
