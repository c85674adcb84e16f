package com.tellenix.util.rx;

import com.tellenix.contract.rxjava1.ESSubscriber;

/**
 * 出错时只记录日志的订阅者
 */
public abstract class SafeSubscriber<T> extends ESSubscriber<T> {
    @Override
    public void onCompleted() {
    }
}
