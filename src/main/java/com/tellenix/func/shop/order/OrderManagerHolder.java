/*
 * Process-wide hub that republishes each completed order to the current subscribers of
 * observeOrderInfo.
 */
package com.tellenix.func.shop.order;

import android.content.Context;

import com.tellenix.contract.communicate.IOrderManager;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 把订单结果发给关心它的模块
 */
public class OrderManagerHolder implements IOrderManager {
    private static OrderManagerHolder instance;
    /**
     * A PublishSubject delivers only orders sent after subscription; nothing is replayed to late
     * subscribers.
     */
    private final PublishSubject<IOrderInfo> orders = PublishSubject.create();

    /**
     * Synchronized lazy creation, so concurrent first calls share one instance.
     */
    public static synchronized OrderManagerHolder getInstance(Context context) {
        if (instance == null) {
            instance = new OrderManagerHolder();
        }
        return instance;
    }

    public void notifyOrder(OrderMessage orderMessage) {
        orders.onNext(orderMessage);
    }

    @Override
    public Observable<IOrderInfo> observeOrderInfo() {
        // asObservable hides the subject, so callers can only listen and cannot emit orders.
        return orders.asObservable();
    }
}
