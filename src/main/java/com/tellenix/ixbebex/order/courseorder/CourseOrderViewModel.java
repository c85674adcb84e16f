/*
 * Loads the user's orders from ShopApi's home page call, using the stored product type and user
 * name, and maps the response to CourseOrderData built from its base path and vips list. Results
 * go out through two LiveData: state updates (loading, network error, empty or content) and the
 * order data, which is posted only when the list has entries. setOrderService and setUserInfo must
 * be called before loadOrders.
 */
package com.tellenix.ixbebex.order.courseorder;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pokercc.views.StateFrameLayout;
import com.tellenix.bean.VideoHomePageBean;
import com.tellenix.net.api.ShopApi;

import org.apache.commons.collections4.CollectionUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CourseOrderViewModel extends AndroidViewModel {
    private ShopApi orderService;

    private String userName;
    private String productType;

    /**
     * Pairs a view state with an optional message for the state layout; the message is null for
     * CONTENT and NET_ERROR.
     */
    public final MutableLiveData<Pair<StateFrameLayout.ViewState, String>> stateLiveData = new MutableLiveData<>();

    public final MutableLiveData<CourseOrderData> orderLiveData = new MutableLiveData<>();

    public CourseOrderViewModel(@NonNull Application application) {
        super(application);
    }

    void loadOrders() {
        // setValue requires the main thread, so loadOrders must be called from it, as the fragment
        // does.
        stateLiveData.setValue(Pair.create(StateFrameLayout.ViewState.LOADING, "正在查询订单..."));
        // Fetches the home page with the third argument "no-cache".
        orderService.getHomePage(productType, userName, "no-cache").map(new Func1<VideoHomePageBean, CourseOrderData>() {
            @Override
            public CourseOrderData call(VideoHomePageBean videoHomePageBean) {
                if (videoHomePageBean == null) return null;
                return new CourseOrderData(videoHomePageBean.getBasepath(), videoHomePageBean.getVips());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CourseOrderData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure posts NET_ERROR without a message; the previous order data
                        // stays in orderLiveData.
                        stateLiveData.setValue(Pair.create(StateFrameLayout.ViewState.NET_ERROR, (String) null));
                    }

                    @Override
                    public void onNext(CourseOrderData courseOrderData) {

                        // An empty result, whether null or an empty list, posts EMPTY and leaves
                        // orderLiveData unchanged, so the adapter keeps its previous rows behind
                        // the empty state.
                        if (CollectionUtils.isEmpty(courseOrderData.vips)) {
                            stateLiveData.setValue(Pair.create(StateFrameLayout.ViewState.EMPTY, "暂无订单"));
                        } else {
                            // CONTENT is posted before the data, so the state layout shows the
                            // list before its rows change.
                            stateLiveData.setValue(Pair.create(StateFrameLayout.ViewState.CONTENT, (String) null));
                            orderLiveData.setValue(courseOrderData);
                        }
                    }
                });

    }

    void setUserInfo(String userName, String productType) {
        this.userName = userName;
        this.productType = productType;
    }

    void setOrderService(ShopApi orderService) {
        this.orderService = orderService;
    }
}
