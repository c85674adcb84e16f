/*
 * Shows the user's course orders in a swipe-to-refresh list inside a state layout. onAttach gets a
 * view model scoped to the activity and gives it the shop API and the user and product info.
 * onCreateView binds the views and calls setupListeners, which needs both the views and the view
 * model, and onViewCreated starts the first load. The view model's state LiveData drives the state
 * layout and the refresh spinner, its order LiveData feeds the prefix and rows to the adapter, and
 * tapping a row opens the course shop guide for that row's price id.
 */
package com.tellenix.ixbebex.order.courseorder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pokercc.views.StateFrameLayout;
import com.tellenix.bean.VideoHomePageBean;
import com.tellenix.contract.AppComponent;
import com.tellenix.contract.communicate.IAppInfoBridge;
import com.tellenix.net.api.RetrofitFactory;
import com.tellenix.ui.fragment.base.BaseFragment;
import com.tellenix.ui.view.BaseSwipeRefreshLayout;
import com.sytatia.escode.R;

public class CourseOrderFragment extends BaseFragment {
    /**
     * Created once per fragment instance and kept across view recreation; bindToRecyclerView
     * attaches it to each new RecyclerView.
     */
    private CourseOrderAdapter adapter = new CourseOrderAdapter();
    @BindView(R.id.state_layout)
    StateFrameLayout mStateFramLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Kept so onDestroyView can clear the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.swipe_refresh)
    BaseSwipeRefreshLayout mSwipeRefresh;

    private CourseOrderViewModel viewModel;


    /**
     * Arguments are an empty Bundle, so nothing is read from them.
     */
    public static CourseOrderFragment newInstance() {
        Bundle args = new Bundle();
        CourseOrderFragment fragment = new CourseOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupListeners() {
        mStateFramLayout.setOnReloadListener(new StateFrameLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // The reload button and pull-to-refresh both call loadOrders, which posts LOADING
                // first.
                viewModel.loadOrders();
            }
        });
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.loadOrders();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter.bindToRecyclerView(recyclerView);

        // Observing with the view's lifecycle removes the observer when the view is destroyed.
        // Because the view model outlives the view, a recreated view gets the latest state
        // immediately.
        viewModel.stateLiveData.observe(getViewLifecycleOwner(), new Observer<Pair<StateFrameLayout.ViewState, String>>() {
            @Override
            public void onChanged(@Nullable Pair<StateFrameLayout.ViewState, String> pair) {
                // A null pair or null state is ignored, leaving the current display as it is.
                if (pair == null || pair.first == null) {
                    return;
                }
                mStateFramLayout.showViewState(pair.first, pair.second, null);
                // The spinner runs only while the state is LOADING; CONTENT, EMPTY and NET_ERROR
                // all stop it.
                mSwipeRefresh.setRefreshing(pair.first == StateFrameLayout.ViewState.LOADING);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the fragment's adapter field, not the callback parameter, and uses the
                // position as an index into its current data.
                VideoHomePageBean.VipsBean vipsBean = CourseOrderFragment.this.adapter.getData().get(position);
                String priceId = String.valueOf(vipsBean.getPrice().getId());
                // The price id is passed as a string, and the other two arguments are null.
                AppComponent.obtain(requireContext()).getPageNavigator()
                        .startCourseShopGuide(requireContext(), priceId, null, null);
            }
        });
        viewModel.orderLiveData.observe(getViewLifecycleOwner(), new Observer<CourseOrderData>() {
            @Override
            public void onChanged(@Nullable CourseOrderData courseOrderData) {
                // The prefix is set before setNewData so that the rows bound from this data use
                // this load's base path.
                adapter.setPrefix(courseOrderData.basePath);
                adapter.setNewData(courseOrderData.vips);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Scoping to the activity shares one view model with other fragments of that activity and
        // keeps it across configuration changes.
        viewModel = ViewModelProviders.of(requireActivity()).get(CourseOrderViewModel.class);
        viewModel.setOrderService(RetrofitFactory.createShopApi());
        IAppInfoBridge appInfoBridge = AppComponent.obtain(requireContext()).getAppInfoBridge();
        // Username and product type are stored for the home page request in loadOrders.
        viewModel.setUserInfo(appInfoBridge.getUserInfo().getUsername(),
                appInfoBridge.getProductInfo().getProductType());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_order, container, false);
        // Binding must come before setupListeners, which dereferences the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        setupListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so returning to this fragment's view reloads the orders.
        viewModel.loadOrders();
    }
}
