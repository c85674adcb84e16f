/*
 * Streams the result of each order placed from now on, with its type and the extra JSON given at
 * checkout.
 */
package com.tellenix.contract.communicate;

import rx.Observable;

/**
 * 订单结果
 */
public interface IOrderManager {
    /**
     * 之后每个订单的结果
     */
    Observable<IOrderInfo> observeOrderInfo();

    interface IOrderInfo {
        int getOrderType();

        /**
         * 下单时附带的数据(JSON)
         */
        String getExtra();
    }
}
