package com.tellenix.net;

import android.content.Context;

import com.tellenix.contract.AppComponent;
import com.tellenix.global.ProductManager;
import com.tellenix.global.UserInfoManager;
import com.tellenix.net.api.Urls;
import com.tellenix.topic.db2.TopicWrongSetOperator;
import com.tellenix.util.Logger;
import com.tellenix.util.NetUtil;

import org.json.JSONObject;

import okhttp3.FormBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 做题相关的服务端接口
 */
public class TopicNetApi {
    public static final String TAG = "TopicNetApi";

    /**
     * 清空当前用户在当前科目的错题集：服务端清空成功后再清空本地错题集。结果在主线程发出
     */
    public static Observable<Boolean> clearWrongSet() {
        return Observable.fromCallable(() -> {
            Context context = AppComponent.getInstance().getContext();
            UserInfoManager user = UserInfoManager.getInstance(context);
            FormBody body = new FormBody.Builder()
                    .add("username", user.getUsername())
                    .add("meId", user.getMeId())
                    .add("productType", ProductManager.getCurrentProduct().getProductType())
                    .build();
            String json = NetUtil.getInstance(context).post(Urls.DELETE_WRONG_URL, body);
            boolean cleared = "true".equals(new JSONObject(String.valueOf(json)).optString("ret"));
            if (cleared) {
                TopicWrongSetOperator.deleteAll();
            }
            return cleared;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 报告用户分享解锁了一套题，不等待结果
     */
    public static void reportShareUnlock(Context context, String testId) {
        Context appContext = context.getApplicationContext();
        String username = UserInfoManager.getInstance(appContext).getUsername();
        FormBody body = new FormBody.Builder()
                .add("chapterId", testId)
                .add("productType", ProductManager.getCurrentProduct().getProductType())
                .build();
        Observable.fromCallable(() -> NetUtil.getInstance(appContext).post(Urls.getUserShareCUrl(username), body))
                .subscribeOn(Schedulers.io())
                .subscribe(json -> Logger.log(TAG, "share unlock " + testId + ": " + json),
                        e -> Logger.error(TAG, e));
    }
}
