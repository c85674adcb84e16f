package com.tellenix.util;

import android.content.Context;

import com.tellenix.contract.AppComponent;
import com.tellenix.global.CookieManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 应用共用的OkHttpClient；请求带上登录时保存的Cookie
 */
public class NetUtil {
    private static volatile NetUtil instance;
    private final OkHttpClient okHttpClient;

    public enum CacheType {
        /**
         * 不使用缓存，只从网络获取
         */
        NetOnly
    }

    private NetUtil(final Context context) {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String cookie = CookieManager.getInstance(context).getCookie();
                    if (cookie != null && request.header("Cookie") == null) {
                        request = request.newBuilder().header("Cookie", cookie).build();
                    }
                    return chain.proceed(request);
                })
                .build();
    }

    public static NetUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (NetUtil.class) {
                if (instance == null) {
                    instance = new NetUtil(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static NetUtil getInstance() {
        return getInstance(AppComponent.getInstance().getContext());
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * GET请求，返回响应内容；响应码不是2xx时抛出IOException
     */
    public String getString(CacheType cacheType, String url) throws IOException {
        Request request = new Request.Builder().url(url).cacheControl(CacheControl.FORCE_NETWORK).build();
        return execute(request);
    }

    /**
     * GET请求，失败时返回null
     */
    public String request(CacheType cacheType, String url) {
        try {
            return getString(cacheType, url);
        } catch (IOException e) {
            Logger.logException("NetUtil", e);
            return null;
        }
    }

    /**
     * 提交表单，返回响应内容；失败时返回null
     */
    public String post(String url, FormBody body) {
        try {
            return execute(new Request.Builder().url(url).post(body).build());
        } catch (IOException e) {
            Logger.logException("NetUtil", e);
            return null;
        }
    }

    private String execute(Request request) throws IOException {
        try (Response response = okHttpClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + request.url());
            }
            return response.body().string();
        }
    }
}
