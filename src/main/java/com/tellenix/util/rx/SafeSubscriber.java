package com.tellenix.util.rx;

import com.tellenix.util.Logger;

import rx.Subscriber;

/**
 * 出错时只记录日志的订阅者
 */
public abstract class SafeSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(getClass().getSimpleName(), e);
    }
}
