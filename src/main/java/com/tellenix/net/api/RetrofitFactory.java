/*
 * Builds Retrofit service proxies: each factory call starts a fresh builder with Gson conversion,
 * NetUtil's shared OkHttpClient and call adapters for both RxJava 1 and RxJava 2 that subscribe on
 * their io schedulers, then binds it to one host.
 */
package com.tellenix.net.api;

import com.tellenix.util.NetUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.schedulers.Schedulers;

public class RetrofitFactory {


    public static ShopApi createShopApi() {
        return newRetrofitBuilder().baseUrl(Urls.WEB_HOST).build().create(ShopApi.class);
    }

    public static UserApi createMobileApi() {
        return newRetrofitBuilder().baseUrl(Urls.MOBILE_HOST).build().create(UserApi.class);
    }
    public static Retrofit.Builder newRetrofitBuilder() {
        // Both adapters are registered so service methods may return either library's types;
        // Retrofit uses the first adapter that accepts a return type.
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(NetUtil.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()));
    }

}
