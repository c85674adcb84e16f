/*
 * Adapts the app's user, product, order and video-history managers to the IAppInfoBridge contract
 * used by other modules. The constructor looks up each manager once and exposes it through plain
 * getters or RxJava streams. A single IUserInfo view forwards every call to the user manager, so
 * both streams that emit user info hand out that same live object, not a snapshot.
 */
package com.sytatia.escode;

import android.content.Context;

import androidx.core.util.Pair;

import com.tellenix.contract.communicate.IAppInfoBridge;
import com.tellenix.func.products.ChangeProductTask;
import com.tellenix.func.shop.order.OrderManagerHolder;
import com.tellenix.global.AppProduct;
import com.tellenix.global.ProductManager;
import com.tellenix.global.UserInfoManager;
import com.tellenix.video.db.VideoDBManager;
import com.tellenix.video.model.VideoPlayInfoBean;

import rx.Observable;
import rx.Single;

/**
 * 把用户与科目的管理类提供给各模块
 */
class AppInfoBridge implements IAppInfoBridge {
    private final UserInfoManager userInfoManager;
    private final ProductManager productManager;
    /**
     * Reads through to userInfoManager on each call, so the values track the manager's current
     * state.
     */
    private final IUserInfo userInfo = new IUserInfo() {
        @Override
        public boolean hasLogin() {
            return userInfoManager.isLogin();
        }

        @Override
        public String getUsername() {
            return userInfoManager.getUsername();
        }

        @Override
        public long getUserId() {
            return userInfoManager.getUserId();
        }

        @Override
        public String getNickName() {
            return userInfoManager.getNickName();
        }
    };

    private final OrderManagerHolder orderManager;
    private final VideoDBManager videoDBManager;

    AppInfoBridge(Context context) {
        userInfoManager = UserInfoManager.getInstance(context);
        productManager = ProductManager.getInstance(context);
        orderManager = OrderManagerHolder.getInstance(context);
        videoDBManager = VideoDBManager.getInstance(context);
    }

    @Override
    public IUserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public Observable<IUserInfo> observeUserInfo() {
        // skip(1) drops the first emission of observeChanges, so subscribers are not called for
        // it. Each later change maps to the shared userInfo.
        return userInfoManager.observeChanges().skip(1).map(manager -> userInfo);
    }

    @Override
    public boolean hadSelectedProduct() {
        return productManager.hadSelectedProduct();
    }

    @Override
    public IProductInfo getProductInfo() {
        return ProductManager.getCurrentProduct();
    }

    @Override
    public Observable<IProductInfo> observeProductChange() {
        // The identity map only widens the element type to IProductInfo.
        return productManager.observeProduct().map(product -> product);
    }

    /**
     * ChangeProductTask: downloads and installs the product's package when it is missing, then
     * makes it current; emits whether that succeeded (a retry from its dialog emits again)
     */
    @Override
    public Single<Boolean> changeProduct(Context context, String productName, String productType, String productId) {
        // Each subscription creates and starts a new task. Both callbacks emit through onSuccess,
        // with failure as false, so these callbacks never signal an error.
        return Single.create(subscriber -> new ChangeProductTask(context, new AppProduct(productType, productName, productId),
                new ChangeProductTask.ChangeProductCallback() {
                    @Override
                    public void onSuccess() {
                        subscriber.onSuccess(true);
                    }

                    @Override
                    public void onFail() {
                        subscriber.onSuccess(false);
                    }
                }).startWork());
    }

    @Override
    public Observable<IUserPermission> observeUserPermission() {
        // Each change becomes a method reference bound to that manager's isVip, so permission is
        // evaluated when it is queried, not when it is emitted.
        return userInfoManager.observeChanges().map(manager -> manager::isVip);
    }

    @Override
    public Observable<Pair<IUserInfo, IProductInfo>> observeUserAndProduct() {
        // combineLatest waits until both streams have emitted once, then emits on every change of
        // either. Each pair holds the shared userInfo view and the latest product.
        return Observable.combineLatest(userInfoManager.observeChanges(), productManager.observeProduct(),
                (user, product) -> Pair.<IUserInfo, IProductInfo>create(userInfo, product));
    }

    @Override
    public Observable<IOrderInfo> observeOrderInfo() {
        return orderManager.observeOrderInfo();
    }

    @Override
    public Observable<IVideoRecorderInfo> queryLastVideoRecordInfo() {
        // The query runs on subscription. With no stored record, it emits a VideoPlayInfoBean
        // built from two nulls, so subscribers never receive null.
        return Observable.<IVideoRecorderInfo>fromCallable(() -> {
            VideoPlayInfoBean last = videoDBManager.queryLastVideoPlayInfo();
            return last != null ? last : new VideoPlayInfoBean(null, null);
        });
    }

    @Override
    public Observable<?> obVideoRecorderUnitChange() {
        return videoDBManager.observeVideoPlayInfoChange();
    }
}
