/*
 * A plain holder of public string fields with no behavior; being Serializable lets it be put into
 * an Intent or Bundle.
 */
package com.tellenix.ixbebex_wechatpay;

import java.io.Serializable;

/**
 * 服务器为一笔微信支付下发的参数
 */
public class WechatPayment implements Serializable {
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
