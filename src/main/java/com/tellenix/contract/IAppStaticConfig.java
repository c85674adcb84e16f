/*
 * Exposes values fixed when the app is packaged: the debug flag, product type, channel, version
 * name, analytics key, live play key, Alipay and WeChat ids, and the brand switch. The nested
 * AlipayConfig bundles the merchant settings into one immutable object.
 */
package com.tellenix.contract;

/**
 * 打包时确定的配置
 */
public interface IAppStaticConfig {
    boolean isDebug();

    String getApkProductType();

    String getApkChannel();

    String getApkVersionName();

    String getApkBeloger();

    String getUmengAnalysisApkKey();

    /**
     * 直播服务的播放key
     */
    String getBokeccPlayApiKey();

    /**
     * 支付宝支付的商户配置
     */
    AlipayConfig getAlipayConfig();

    String getWechatAppId();

    /**
     * 另一品牌的包：图片使用该品牌的版本
     */
    boolean isNotTellenixProduct();

    /**
     * Immutable holder for the Alipay merchant settings; each field is final and set once in the
     * constructor.
     */
    class AlipayConfig {
        public final String appId;
        public final String privateKey;
        public final boolean rsa2;
        public final String name;
        public final String notifyUrl;

        public AlipayConfig(String appId, String privateKey, boolean rsa2, String name, String notifyUrl) {
            this.appId = appId;
            this.privateKey = privateKey;
            this.rsa2 = rsa2;
            this.name = name;
            this.notifyUrl = notifyUrl;
        }
    }
}
