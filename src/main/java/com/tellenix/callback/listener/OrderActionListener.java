/*
 * Callback for an action on one row of an order list, given the order, its row position and an
 * action code.
 */
package com.tellenix.callback.listener;

/**
 * 订单列表中一行的操作
 */
public interface OrderActionListener<T> {
    void onAction(T order, int position, int action);
}
