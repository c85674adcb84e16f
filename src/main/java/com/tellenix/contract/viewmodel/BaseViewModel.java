/*
 * Base for view models that collects RxJava 1 subscriptions and RxJava 2 disposables registered by
 * subclasses, and releases all of them when the view model is cleared. It also exposes the
 * application as a context and gives host pages an empty onResume hook to call.
 */
package com.tellenix.contract.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * ViewModel基类：登记的订阅在onCleared时取消
 */
public class BaseViewModel extends AndroidViewModel {
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns the application, which outlives any single activity.
     */
    public Context getContext() {
        return getApplication();
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * 宿主页面onResume时调用
     */
    public void onResume() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear() unsubscribes or disposes every member and leaves both composites usable. Both
        // kinds are released here because subclasses may register either kind.
        subscriptions.clear();
        disposables.clear();
    }
}
