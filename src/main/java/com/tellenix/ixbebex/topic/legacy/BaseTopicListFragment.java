/*
 * Base for the expandable topic lists: subclasses supply the adapter, a loadData that refills its
 * data off the main thread, and a hint for a missing question bank. The view is built in
 * onCreateView and the first load starts in onViewCreated. Every load goes through load(), which
 * checks the bank, cancels the previous delivery and then shows content, empty or error on the
 * main thread.
 */
package com.tellenix.ixbebex.topic.legacy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pokercc.views.StateFrameLayout;
import com.tellenix.func.resource.ResourceChecker;
import com.tellenix.global.ProductManager;
import com.tellenix.tuozhan.binding.VipTopicFragmentBinding;
import com.tellenix.ui.fragment.base.BaseFragment;
import com.tellenix.util.Logger;

import java.util.concurrent.Executors;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 题目列表：可展开的列表，数据在后台线程由loadData加载，之后在主线程onDataLoaded；新的加载取消未送达的旧结果。
 * 当前科目的题库未安装时显示getUpdatingHint。
 */
public abstract class BaseTopicListFragment extends BaseFragment {
    /**
     * loadData refills the fragments' lists in place, so loads run one after another
     */
    private static final Scheduler LOADER = Schedulers.from(Executors.newSingleThreadExecutor());
    protected BaseExpandableListAdapter adapter;
    protected ExpandableListView listView;
    private StateFrameLayout stateLayout;
    private Subscription loading;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * 在后台线程加载列表数据
     */
    public abstract Object loadData();

    public abstract CharSequence getUpdatingHint();

    public abstract BaseExpandableListAdapter createAdapter();

    /**
     * 数据加载后在主线程调用
     */
    protected void onDataLoaded() {
        // Emptiness is judged from the adapter's group count, not from loadData's return value, so
        // a subclass's loadData must have updated the adapter's data before returning.
        if (adapter.getGroupCount() == 0) {
            stateLayout.showEmptyView();
        } else {
            stateLayout.showContentView();
        }
    }

    /**
     * 随Fragment销毁而取消的订阅
     */
    public CompositeSubscription getSubscriptions() {
        return subscriptions;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        VipTopicFragmentBinding binding = VipTopicFragmentBinding.inflate(inflater, container, false);
        listView = binding.expandableListView;
        stateLayout = binding.stateFrameLayout;
        stateLayout.setOnReloadListener(view -> reloadData());
        adapter = createAdapter();
        listView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reloadData();
    }

    /**
     * 显示加载中并重新加载
     */
    public void reloadData() {
        stateLayout.showLoadingView();
        load();
    }

    /**
     * 重新加载，列表保持显示
     */
    public void refreshList() {
        load();
    }

    private void load() {
        // When the current product's bank is missing no load starts, and the empty state shows the
        // subclass's hint instead of the generic empty view.
        if (!ResourceChecker.isInstalled(requireContext(), ProductManager.getCurrentProduct().getProductType())) {
            stateLayout.showViewState(StateFrameLayout.ViewState.EMPTY, getUpdatingHint(), null);
            return;
        }
        // Unsubscribing drops an undelivered earlier result, so only the newest load reaches
        // onDataLoaded or the error view.
        if (loading != null) {
            loading.unsubscribe();
        }
        loading = Observable.fromCallable(this::loadData)
                .subscribeOn(LOADER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> onDataLoaded(), e -> {
                    // Logged under the concrete subclass's name; the error state's reload action
                    // calls reloadData.
                    Logger.error(getClass().getSimpleName(), e);
                    stateLayout.showErrorView();
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops delivery to views that are gone, while the subscriptions container lives on until
        // onDestroy.
        if (loading != null) {
            loading.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear, unlike unsubscribe, leaves the container usable for later additions.
        subscriptions.clear();
    }
}
