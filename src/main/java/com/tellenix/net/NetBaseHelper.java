/*
 * Static helpers for subclasses of the Retrofit factory: the application context from
 * AppComponent, the current product type from ProductManager and the username from
 * UserInfoManager, each looked up again on every call.
 */
package com.tellenix.net;

import android.content.Context;

import com.tellenix.contract.AppComponent;
import com.tellenix.global.ProductManager;
import com.tellenix.global.UserInfoManager;
import com.tellenix.net.api.RetrofitFactory;

class NetBaseHelper extends RetrofitFactory{

    protected static Context getContext() {
        return AppComponent.getInstance()
                           .getContext();
    }

    protected static String getProductType() {
        return ProductManager.getCurrentProduct()
                             .getProductType();
    }

    protected static String getUsername() {
        return UserInfoManager.getInstance()
                              .getUsername();
    }

}
