/*
 * Base Subscriber that logs any error under the subclass's simple name. Subclasses only have to
 * handle onNext and onCompleted.
 */
package com.tellenix.contract.rxjava1;

import com.tellenix.util.Logger;

import rx.Subscriber;

/**
 * 出错时记入日志的Subscriber
 */
public abstract class ESSubscriber<T> extends Subscriber<T> {
    @Override
    public void onError(Throwable e) {
        // The error is logged and nothing more; it is not rethrown.
        Logger.error(getClass().getSimpleName(), e);
    }
}
