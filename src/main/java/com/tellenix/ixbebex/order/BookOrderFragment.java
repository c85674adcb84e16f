/*
 * Loads and shows the user's textbook orders. loadOrders requests the orders for the current
 * product type and username. Still on the IO thread, it queries courier traces for each order that
 * has a logistic number and attaches them to the order before the list reaches the main thread.
 * showOrders then picks the empty or content state. The state layout handles loading, error and
 * retry, and a row action toggles that group's expansion.
 */
package com.tellenix.ixbebex.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pokercc.views.StateFrameLayout;
import com.tellenix.bean.StuffOrderBean.BookOrderBean;
import com.tellenix.contract.AppComponent;
import com.tellenix.contract.communicate.IAppInfoBridge;
import com.tellenix.net.api.KdTraceApi;
import com.tellenix.net.api.RetrofitFactory;
import com.tellenix.ui.fragment.base.BaseFragment;
import com.tellenix.util.CollectionUtils;
import com.sytatia.escode.R;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 教材订单：每个有运单号的订单另查快递物流；点"查看物流"展开或收起物流记录
 */
public class BookOrderFragment extends BaseFragment {
    private StateFrameLayout stateLayout;
    private ExpandableListView listView;
    private BookOrderAdapter adapter;
    private Subscription subscription;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_order, container, false);
        stateLayout = view.findViewById(R.id.state_layout);
        listView = view.findViewById(R.id.elv_book_order);
        // The row action expands or collapses the group at the given position.
        adapter = new BookOrderAdapter((order, position, action) -> {
            if (listView.isGroupExpanded(position)) {
                listView.collapseGroup(position);
            } else {
                listView.expandGroup(position);
            }
        });
        listView.setAdapter(adapter);
        stateLayout.setOnReloadListener(v -> loadOrders());
        loadOrders();
        return view;
    }

    private void loadOrders() {
        // Loading shows before every request, retries from the reload listener included.
        stateLayout.showViewState(StateFrameLayout.ViewState.LOADING, null, null);
        IAppInfoBridge appInfoBridge = AppComponent.obtain(requireContext()).getAppInfoBridge();
        // Kept so the view teardown can cancel it; a retry replaces the stored subscription.
        subscription = RetrofitFactory.createShopApi()
                .getStuffOrders(appInfoBridge.getProductInfo().getProductType(), appInfoBridge.getUserInfo().getUsername())
                .map(bean -> {
                    List<BookOrderBean> books = bean.getBooks();
                    for (int i = 0; books != null && i < books.size(); i++) {
                        if (!TextUtils.isEmpty(books.get(i).getLogisticNo())) {
                            books.get(i).setKdTraceQueryRsp(KdTraceApi.queryTrace(books.get(i).getLogisticNo()));
                        }
                    }
                    return books;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showOrders,
                        e -> stateLayout.showViewState(StateFrameLayout.ViewState.NET_ERROR, null, null));
    }

    private void showOrders(List<BookOrderBean> books) {
        // A null or empty list shows the empty state and leaves the adapter unchanged.
        if (CollectionUtils.isEmpty(books)) {
            stateLayout.showViewState(StateFrameLayout.ViewState.EMPTY, "暂无订单", null);
        } else {
            stateLayout.showViewState(StateFrameLayout.ViewState.CONTENT, null, null);
            adapter.setOrders(books);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops results from being delivered to views that no longer exist.
        subscription.unsubscribe();
    }
}
