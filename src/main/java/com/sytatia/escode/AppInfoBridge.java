package com.sytatia.escode;

import android.content.Context;

import androidx.core.util.Pair;

import com.tellenix.contract.communicate.IAppInfoBridge;
import com.tellenix.func.shop.order.OrderManagerHolder;
import com.tellenix.global.AppProduct;
import com.tellenix.global.ProductManager;
import com.tellenix.global.UserInfoManager;

import rx.Observable;
import rx.Single;

/**
 * 把用户与科目的管理类提供给各模块
 */
class AppInfoBridge implements IAppInfoBridge {
    private final UserInfoManager userInfoManager;
    private final ProductManager productManager;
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

    AppInfoBridge(Context context) {
        userInfoManager = UserInfoManager.getInstance(context);
        productManager = ProductManager.getInstance(context);
        orderManager = OrderManagerHolder.getInstance(context);
    }

    @Override
    public IUserInfo getUserInfo() {
        return userInfo;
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
        return productManager.observeProduct().map(product -> product);
    }

    @Override
    public Observable<Pair<IUserInfo, IProductInfo>> observeUserAndProduct() {
        return Observable.combineLatest(userInfoManager.observeChanges(), productManager.observeProduct(),
                (user, product) -> Pair.<IUserInfo, IProductInfo>create(userInfo, product));
    }

    @Override
    public Observable<IOrderInfo> observeOrderInfo() {
        return orderManager.observeOrderInfo();
    }

    @Override
    public Single<Boolean> changeProduct(Context context, String productType, String productName, String productId) {
        return Single.fromCallable(() -> {
            productManager.setCurrentProduct(new AppProduct(productType, productName, productId));
            return true;
        });
    }
}
