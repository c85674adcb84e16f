/*
 * Background task that logs in by a bound phone number. onPreExecute reports the start.
 * doInBackground posts the login form, saves any returned cookie and parses the JSON reply; on a
 * success code it downloads the profile and stores it through UserInfoManager. onPostExecute maps
 * the LoginResult to one callback method. The volatile bindOtherMessage field carries the server
 * message from doInBackground to onPostExecute.
 */
package com.tellenix.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.tellenix.bean.Code;
import com.tellenix.contract.AppComponent;
import com.tellenix.entity.SMSLoginResponse;
import com.tellenix.global.CookieManager;
import com.tellenix.global.ProductManager;
import com.tellenix.global.UserInfo;
import com.tellenix.global.UserInfoManager;
import com.tellenix.net.api.Urls;
import com.tellenix.net.async.InfiniteAsyncTask;
import com.tellenix.util.Logger;
import com.tellenix.util.NetUtil;

import java.io.Serializable;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 使用短信登录的任务
 */

public class SMSLoginTask extends InfiniteAsyncTask<Void, Integer, SMSLoginTask.LoginResult> {

    private static final String TAG = "SMSLoginTask";
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final AppComponent appComponent;
    private final SmsLoginParams params;
    private final SmsLoginCallback callback;
    private volatile String bindOtherMessage;

    public SMSLoginTask(Context context, SmsLoginParams params, SmsLoginCallback callback) {
        this.context = context;
        this.params = params;
        this.callback = callback;
        this.appComponent = AppComponent.obtain(context);
    }

    /**
     * 发送登录请求
     *
     * @return 登录返回的结果
     */
    private SMSLoginResponse requestLogin() {
        try {
            // meId comes from UserInfoManager through SmsLoginParams.getMeId, which is marked for
            // worker threads, and execute() below blocks, so this must run in the background step.
            FormBody.Builder formBody = new FormBody.Builder()//
                    .add("bindPhoneNumber", params.getBindPhoneNumber())//
                    .add("meId", params.getMeId())//
                    .add("productType", appComponent.getAppInfoBridge().getProductInfo().getProductType())//
                    .add("belonger", appComponent.getAppStaticConfig().getApkBeloger());//
            String channel;
            // The channel suffix depends on the apk product type: for example, channel "abc"
            // becomes "abc_ZTK" for JINZHIRENLI and "abc_XTK" for any other type.
            if (appComponent.getAppStaticConfig().getApkProductType().equals("JINZHIRENLI")) {
                channel = appComponent.getAppStaticConfig().getApkChannel() + "_ZTK";
            } else {
                channel = appComponent.getAppStaticConfig().getApkChannel() + "_XTK";
            }
            formBody = formBody.add("channel", channel);
            Request request = new Request.Builder()//
                    .post(formBody.build())//
                    .url("https://api.example/mobileUser/smsRegisterOrLogin.do")//
                    .build();
            Response response = NetUtil.getInstance(context)//
                    .getOkHttpClient()//
                    .newCall(request)//
                    .execute();

            if (response.isSuccessful()) {
                // One Set-Cookie value is handed to CookieManager before the body is read.
                String cookie = response.header("Set-Cookie");
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(cookie)) {
                    CookieManager.getInstance(context).saveCookie(cookie);
                }

                String result = response.body()
                                        .string();

                Log.e(TAG, "登录的第一个接口的返回结果-->" + result);
                return new Gson().fromJson(result, SMSLoginResponse.class);
            }
            // A non-2xx reply is closed and falls through to null, as does any exception or JSON
            // parse failure; doInBackground reports all of these as ERROR_SERVICE_ERROR.
            response.close();
        } catch (Exception e) {
            Log.e(TAG, "登录出错-->" + e.getMessage());
        }
        return null;
    }

    /**
     * Fetches the profile with NetOnly caching; returns null when the body is empty, when
     * Code.isSuccess rejects it, or when any exception is thrown.
     */
    private UserInfo fetchUserInfo(String username) {
        try {
            String url = Urls.getV3UserProfessionUrl(username, ProductManager.getCurrentProduct()
                                                                             .getProductType());
            String result = NetUtil.getInstance(context)
                                   .getString(NetUtil.CacheType.NetOnly, url);
            Log.e(TAG, "获取用户信息的字符串-->" + result);
            if (!TextUtils.isEmpty(result) && Code.isSuccess(result)) {
                return new Gson().fromJson(result, UserInfo.class);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        return null;
    }

    @Override
    protected LoginResult doInBackground(Void... voids) {

        // 1. 发送登录请求
        SMSLoginResponse responseResult = requestLogin();
        if (responseResult == null) {
            return LoginResult.ERROR_SERVICE_ERROR;
        }
        // The code must be a non-empty string of digits before parsing: "405" parses, while "" or
        // "-1" go to the final else and give ERROR_SERVICE_ERROR.
        if (!TextUtils.isEmpty(responseResult.getCode()) && TextUtils.isDigitsOnly(responseResult.getCode())) {
            int code = Integer.parseInt(responseResult.getCode());
            // A numeric code with an empty msg counts as a server error, even a success code, so
            // every reply needs a msg.
            if (TextUtils.isEmpty(responseResult.getMsg())) {
                return LoginResult.ERROR_SERVICE_ERROR;
            }

            if (code == SMSLoginTask.SmsResultCodes.CODE_BIND_OTHER) {
                bindOtherMessage = responseResult.getMsg();
                return LoginResult.ERROR_BINDOTHER;
            }

            //获取登录结果，如果是失败的话，只需要返回登录失败的结果就可以了
            boolean isSuccess = code == SMSLoginTask.SmsResultCodes.CODE_SUCCESS || code == SMSLoginTask.SmsResultCodes.CODE_VIP_SUCCESS;

            if (!isSuccess) {
                return LoginResult.ERROR_SERVICE_ERROR;
            }

            // 2. 获取UserInfo
            UserInfo info = fetchUserInfo(responseResult.getUsername());

            if (info == null) {
                return LoginResult.ERROR_SERVICE_ERROR;
            }
            // The old user is cleared only after the new profile has been fetched, so a failed
            // fetch keeps the previous user.
            UserInfoManager.getInstance(context)
                           .clearUserInfo();

            // VIP level is "9" for CODE_VIP_SUCCESS and "0" otherwise; the stored password is
            // empty, and the phone number comes from the params.
            info.setVIPLevel(code == SmsResultCodes.CODE_VIP_SUCCESS ? "9" : "0");
            info.setUsername(responseResult.getUsername());
            info.setPassword("");
            info.setBindPhoneNumber(params.getBindPhoneNumber());

            // 4. 保存用户信息
            UserInfoManager.getInstance(context)
                           .saveUserInfo(info);

            if (code == SmsResultCodes.CODE_VIP_SUCCESS) {
                UserInfoManager.getInstance(context)
                               .updateVipState();
            }

            // Both success codes end here as SUCCESS_NORMAL; doInBackground never returns
            // SUCCESS_TOPIC_VIP, though onPostExecute accepts it.
            return LoginResult.SUCCESS_NORMAL;
        } else {
            return LoginResult.ERROR_SERVICE_ERROR;
        }
    }

    @Override
    protected void onPostExecute(LoginResult loginResult) {
        super.onPostExecute(loginResult);
        // On success, the login flag from params is stored before onSuccess fires; ERROR_BINDOTHER
        // passes the message captured in doInBackground, and every other result calls onFailure.
        boolean isSuccess = loginResult == LoginResult.SUCCESS_NORMAL || loginResult == LoginResult.SUCCESS_TOPIC_VIP;

        if (isSuccess) {
            UserInfoManager.getInstance(context)
                           .setLoginFlag(params.isFlag());
            callback.onSuccess();
        } else if (loginResult == LoginResult.ERROR_BINDOTHER) {
            callback.onBindOther(bindOtherMessage);
        } else {
            callback.onFailure();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        callback.onStart();
    }

    public interface SmsLoginCallback {
        void onSuccess();

        void onStart();

        void onFailure();
        void onBindOther(String message);
    }

    public enum LoginResult {
        SUCCESS_TOPIC_VIP,

        SUCCESS_NORMAL,

        ERROR_NET_ERROR,

        ERROR_SERVICE_ERROR,

        ERROR_DOWNLOAD_USER_INFO_ERROR,
        ERROR_BINDOTHER


    }

    interface SmsResultCodes {
        int CODE_VIP_SUCCESS = 7847;
        int CODE_SUCCESS = 27847;
        int CODE_BIND_OTHER = 405;
        int CODE_SERVER_ERROR = 500;
    }

    /**
     * 登录相关的参数
     */
    public static class SmsLoginParams implements Serializable {

        private final String bindPhoneNumber;

        /**
         * Passed to UserInfoManager.setLoginFlag after a successful login; defaults to false.
         */
        private boolean flag;

        public SmsLoginParams(String bindPhoneNumber) {
            this.bindPhoneNumber = bindPhoneNumber;
        }

        /**
         * Read from UserInfoManager on each call, not stored, so it is not part of the serialized
         * params.
         */
        @SuppressLint("MissingPermission")
        @WorkerThread
        public String getMeId() {
            return UserInfoManager.getInstance()//
                                  .getMeId();
        }

        public String getBindPhoneNumber() {
            return bindPhoneNumber;
        }

        public boolean isFlag() {
            return flag;
        }

        public SmsLoginParams setFlag(boolean flag) {
            this.flag = flag;
            return this;
        }
    }
}
