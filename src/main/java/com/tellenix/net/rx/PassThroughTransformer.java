/*
 * An RxJava transformer that hands the upstream observable back unchanged, so composing it adds no
 * operators.
 */
package com.tellenix.net.rx;

import rx.Observable;

/**
 * 原样返回上游的Transformer
 */
class PassThroughTransformer implements Observable.Transformer<Object, Object> {
    @Override
    public Observable<Object> call(Observable<Object> observable) {
        return observable;
    }
}
