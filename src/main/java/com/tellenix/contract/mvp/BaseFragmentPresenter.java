/*
 * Base presenter for fragments. It holds the context and the view, and collects Rx subscriptions
 * that BaseViewFragment clears when the fragment's view is destroyed.
 */
package com.tellenix.contract.mvp;

import android.content.Context;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Fragment的Presenter；加入的订阅在Fragment的视图销毁时取消
 */
public abstract class BaseFragmentPresenter<V extends BaseView> {
    private final Context context;
    private final V view;
    /**
     * Subscriptions added through addSubscription live here until the view is destroyed.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public BaseFragmentPresenter(Context context, V view) {
        this.context = context;
        this.view = view;
    }

    public V getView() {
        return view;
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Fragment的视图创建之后调用
     */
    protected void onViewCreated() {
    }

    /**
     * Package-private, so only BaseViewFragment in this package calls it.
     */
    void onViewDestroyed() {
        // clear() unsubscribes everything but leaves the composite open, so subscriptions added
        // for a recreated view still work. unsubscribe() would close the composite, and later adds
        // would be cancelled at once.
        subscriptions.clear();
    }
}
