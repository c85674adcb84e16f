/*
 * Immutable value passed from AlipayTask into AlipayPayment.buildOrder; its package-private fields
 * are read only within this package.
 */
package com.tellenix.ixbebex.alipay;

/**
 * 一笔支付宝支付：订单号、金额与回传的订单数据(JSON)
 */
public class AlipayOrderInfo {
    final String body;
    final String orderNo;
    final float price;

    public AlipayOrderInfo(String body, String orderNo, float price) {
        this.body = body;
        this.orderNo = orderNo;
        this.price = price;
    }
}
