/*
 * Builds VersionApi clients that parse JSON with Gson, use the app's shared OkHttp client and run
 * their calls on the io scheduler.
 */
package com.ixbebex.update;

import android.content.Context;

import com.tellenix.contract.AppComponent;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.schedulers.Schedulers;

public class VersionApiFactory {

    private static Retrofit.Builder newRetrofitBuilder(Context context) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(AppComponent.obtain(context).getOkHttpClient());
    }

    private static Retrofit.Builder newRxRetrofitBuilder(Context context) {
        return newRetrofitBuilder(context).addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()));
    }

    /**
     * Builds a new Retrofit instance on every call, so callers do not share one.
     */
    public static VersionApi createVersionApi(Context context) {
        return newRxRetrofitBuilder(context)
                .baseUrl(VersionApi.BASE_URL)
                .build()
                .create(VersionApi.class);
    }
}
