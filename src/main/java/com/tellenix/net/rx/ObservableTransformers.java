/*
 * Hands out one shared pass-through transformer, cast unchecked to whatever element type the
 * caller asks for, instead of allocating one per use.
 */
package com.tellenix.net.rx;

import rx.Observable;

public class ObservableTransformers {

    private static final PassThroughTransformer PASS_THROUGH = new PassThroughTransformer();

    /**
     * 利用泛型，在多处使用一个实例
     *
     * @param <T> 真正的结果类型
     */
    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer<T, T> passThrough() {
        return (Observable.Transformer<T, T>) PASS_THROUGH;
    }
}
