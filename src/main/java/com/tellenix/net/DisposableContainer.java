/*
 * Holds two kinds of handles, Rx subscriptions and cancelable tasks. clear unsubscribes the first,
 * cancels each task and forgets them, and the container can be used again afterwards.
 */
package com.tellenix.net;

import com.tellenix.task.ICancelable;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 收集页面发起的任务与订阅，{@link #clear()}时一起取消
 */
public class DisposableContainer {
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Guarded by this object's lock in add and clear.
     */
    private final List<ICancelable> tasks = new ArrayList<>();

    public void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public synchronized void add(ICancelable task) {
        tasks.add(task);
    }

    public synchronized void clear() {
        subscriptions.clear();
        for (ICancelable task : tasks) {
            task.cancel();
        }
        tasks.clear();
    }
}
