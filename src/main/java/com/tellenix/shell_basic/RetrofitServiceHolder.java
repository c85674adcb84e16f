/*
 * Lazily creates one process-wide holder. Its two API services come from a single Retrofit built
 * on LiveApi.BASE_URL, and each service is created once, in the constructor.
 */
package com.tellenix.shell_basic;

import android.content.Context;

import com.tellenix.net.api.RetrofitFactory;
import com.tellenix.shell_basic.api.CoursePriceApi;
import com.tellenix.shell_basic.api.LiveApi;

import retrofit2.Retrofit;

/**
 * 保存各接口的Retrofit实现，每个只创建一次
 */
public class RetrofitServiceHolder {
    private static RetrofitServiceHolder instance;
    private final LiveApi liveApi;
    private final CoursePriceApi coursePriceApi;

    private RetrofitServiceHolder() {
        // CoursePriceApi is created from this same Retrofit, so it uses LiveApi.BASE_URL as its
        // base URL as well.
        Retrofit retrofit = RetrofitFactory.newRetrofitBuilder().baseUrl(LiveApi.BASE_URL).build();
        liveApi = retrofit.create(LiveApi.class);
        coursePriceApi = retrofit.create(CoursePriceApi.class);
    }

    /**
     * Synchronized on the class, so two threads making the first call cannot both see null and
     * build two holders.
     */
    public static synchronized RetrofitServiceHolder getInstance(Context context) {
        if (instance == null) {
            instance = new RetrofitServiceHolder();
        }
        return instance;
    }

    public LiveApi getLiveApi() {
        return liveApi;
    }

    public CoursePriceApi getCoursePriceApi() {
        return coursePriceApi;
    }
}
