/*
 * Maps the QR code response; qrCodeImageUrl sits outside entity and is not filled here.
 */
package com.tellenix.bean.wechat;

import androidx.annotation.Keep;

/**
 * 接口响应：公众号二维码(src与ticket)，或绑定的结果
 */
@Keep
public class WeChatScanBean {
    public boolean success;
    public EntityBean entity;
    /**
     * 由src与ticket拼成
     */
    public String qrCodeImageUrl;

    @Keep
    public static class EntityBean {
        public String src;
        public String ticket;
    }

    @Override
    public String toString() {
        // Leaves out entity, so src and ticket do not appear in the text.
        return "WeChatScanBean{success=" + success + ", qrCodeImageUrl=" + qrCodeImageUrl + '}';
    }
}
