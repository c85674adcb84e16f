/*
 * Completed-order value passed through OrderManagerHolder. It exposes the numeric order type and
 * the extra string to observers through IOrderInfo.
 */
package com.tellenix.func.shop.order;

import com.tellenix.contract.communicate.IOrderManager;

/**
 * 完成的订单
 */
public class OrderMessage implements IOrderManager.IOrderInfo {
    private final int orderType;
    private final String extra;

    public OrderMessage(String orderNo, int orderType, String productId, String productName, String extra) {
        this.orderType = orderType;
        this.extra = extra;
    }

    @Override
    public int getOrderType() {
        return orderType;
    }

    @Override
    public String getExtra() {
        return extra;
    }
}
