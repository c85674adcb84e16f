/*
 * Background task that logs in with a phone number and password. doInBackground posts to the
 * newLogin endpoint through requestNewLogin, saves any cookie, parses the JSON, turns the numeric
 * code into a LoginResult, and on success downloads the profile and replaces the stored user.
 * onPostExecute reports success, or passes the result with an extra string to onResult; the
 * volatile username and bindPhoneNumber fields carry that string from the background step.
 * requestLoginRaw posts to a different login endpoint and returns the raw body; doInBackground
 * does not call it.
 */
package com.tellenix.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.tellenix.bean.Code;
import com.tellenix.entity.LoginResponse;
import com.tellenix.global.ProductManager;
import com.tellenix.global.CookieManager;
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
 * 登录任务：
 */
public class UserLoginTask extends InfiniteAsyncTask<Void, Integer, UserLoginTask.LoginResult> {

    private static final String TAG = "UserLoginTask";
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final LoginCredentials credentials;
    private final LoginCallback callback;

    private volatile String bindPhoneNumber;

    private volatile String username;

    public UserLoginTask(Context context, LoginCredentials credentials, LoginCallback callback) {
        org.apache.commons.lang3.Validate.notNull(context);
        org.apache.commons.lang3.Validate.notNull(credentials);
        org.apache.commons.lang3.Validate.notNull(callback);
        // Only the application context is kept, so the task holds no reference to the caller's
        // Activity.
        this.context = context.getApplicationContext();
        this.credentials = credentials;
        this.callback = callback;
    }

    /**
     * Maps the parsed code to a result: for example, CODE_VIP_SUCCESS gives SUCCESS_TOPIC_VIP, and
     * an unlisted code such as CODE_SPECIAL or CODE_SERVER_ERROR gives ERROR_SERVICE_ERROR.
     * doInBackground handles CODE_NEED_UNBIND before calling this.
     */
    private LoginResult toLoginResult(int code) {

        if (code == LoginResultCodes.CODE_SUCCESS) {
            return LoginResult.SUCCESS_NORMAL;
        } else if (code == LoginResultCodes.CODE_VIP_SUCCESS) {
            return LoginResult.SUCCESS_TOPIC_VIP;
        } else if (code == LoginResultCodes.CODE_USER_NOT_EXISTS) { //user not exists
            return LoginResult.ERROR_USER_NOT_EXISTS;
        } else if (code == LoginResultCodes.CODE_NEED_UNBIND) { // 绑定特殊用户
            return LoginResult.ERROR_NEED_UNBIND;
        } else if (code == LoginResultCodes.CODE_AUDITION_INVALID) { // 试用账户无效
            return LoginResult.ERROR_AUDITION_ACCOUNT_INVALID;
        } else {
            return LoginResult.ERROR_SERVICE_ERROR;
        }
    }

    @Override
    protected LoginResult doInBackground(Void... params) {

        // 1. 发送登录请求
        LoginResponse responseResult;
        responseResult = requestNewLogin();
        if (responseResult == null) {
            // A null reply means the request threw, returned a non-2xx status or failed JSON
            // parsing; all of these are reported as ERROR_NET_ERROR.
            return LoginResult.ERROR_NET_ERROR;
        }
        // The code is trimmed before the digit check and the parse, so " 405 " is accepted; an
        // empty or non-numeric code gives ERROR_SERVICE_ERROR.
        if (!TextUtils.isEmpty(responseResult.getCode()) && TextUtils.isDigitsOnly(responseResult.getCode().trim())) {
            int code = Integer.parseInt(responseResult.getCode().trim());
            //需要使用的bindPhonenumber进行绑定
            if (code == LoginResultCodes.CODE_BIND_OTHER) {
                // Kept for onPostExecute, which passes it to onResult with this result.
                bindPhoneNumber = responseResult.getBindPhoneNumber();
                return LoginResult.ERRPR_SHOULD_USE_BINDPHONENUMER;
            }

            if (code == LoginResultCodes.CODE_NEED_UNBIND) {
                // Stored so that onPostExecute passes the username, not the phone number, for
                // ERROR_NEED_UNBIND.
                username = responseResult.getUsername();
                return LoginResult.ERROR_NEED_UNBIND;
            }

            LoginResult loginResult = toLoginResult(code);
            //获取登录结果，如果是失败的话，只需要返回登录失败的结果就可以了
            boolean isSuccess = loginResult == LoginResult.SUCCESS_NORMAL || loginResult == LoginResult.SUCCESS_TOPIC_VIP;

            // Failure codes such as CODE_USER_NOT_EXISTS return their own result without touching
            // stored user data.
            if (!isSuccess) {
                return loginResult;
            }

            // 2. 获取UserInfo
            UserInfo info = fetchUserInfo(responseResult.getUsername());

            // If the profile download fails, the previously stored user is kept, because
            // clearUserInfo runs only after a successful fetch.
            if (info == null) {
                return LoginResult.ERROR_DOWNLOAD_USER_INFO_ERROR;
            }
            UserInfoManager.getInstance(context)
                           .clearUserInfo();

            // VIP level is "9" for SUCCESS_TOPIC_VIP and "0" otherwise; the password from the
            // credentials is saved with the profile.
            info.setVIPLevel(loginResult == LoginResult.SUCCESS_TOPIC_VIP ? "9" : "0");
            info.setUsername(responseResult.getUsername());
            info.setBindPhoneNumber(credentials.getBindPhoneNumber());
            info.setPassword(credentials.getPassword());

            // 4. 保存用户信息
            UserInfoManager.getInstance(context)
                           .saveUserInfo(info);

            if (loginResult == LoginResult.SUCCESS_TOPIC_VIP) {
                UserInfoManager.getInstance(context)
                               .updateVipState();
            }

            // Returns SUCCESS_NORMAL or SUCCESS_TOPIC_VIP, keeping the VIP distinction for
            // onPostExecute and the caller.
            return loginResult;
        } else {
            return LoginResult.ERROR_SERVICE_ERROR;
        }
    }

    /**
     * Sends the phone number as the username field and returns the unparsed body; returns null on
     * a non-2xx status or any exception.
     */
    @Nullable
    @VisibleForTesting String requestLoginRaw() {

        try {
            FormBody.Builder formBody = new FormBody.Builder()//
                    .add("username", credentials.getBindPhoneNumber())//
                    .add("password", credentials.getPassword())//
                    .add("meId", credentials.getMeId())//
                    .add("productType", ProductManager.getCurrentProduct()
                                                      .getProductType());//

            Request request = new Request.Builder()//
                    .post(formBody.build())//
                    .url("https://api.example/mobileUser/login.do")//
                    .build();
            Response response = NetUtil.getInstance(context)//
                                       .getOkHttpClient()//
                                       .newCall(request)//
                                       .execute();
            if (response.isSuccessful()) {
                String cookie = response.header("Set-Cookie");
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(cookie)) {
                    CookieManager.getInstance(context).saveCookie(cookie);
                }
                return response.body()
                               .string();
            }
            response.close();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

        return null;
    }

    /**
     * Blocks on execute(), and getMeId is marked for worker threads, so call this only from the
     * background step.
     */
    @Nullable
    @VisibleForTesting LoginResponse requestNewLogin() {
        try {
            FormBody.Builder formBody = new FormBody.Builder()//
                    .add("bindPhoneNumber", credentials.getBindPhoneNumber())//
                    .add("password", credentials.getPassword())//
                    .add("meId", credentials.getMeId())//
                    .add("productType", ProductManager.getCurrentProduct()
                                                      .getProductType());//

            Request request = new Request.Builder()//
                    .post(formBody.build())//
                    .url("https://api.example/mobileUser/newLogin.do")//
                    .build();
            Response response = NetUtil.getInstance(context)//
                                       .getOkHttpClient()//
                                       .newCall(request)//
                                       .execute();
            if (response.isSuccessful()) {
                String cookie = response.header("Set-Cookie");
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(cookie)) {
                    CookieManager.getInstance(context).saveCookie(cookie);
                }
                String result = response.body()
                                        .string();
                Log.e(TAG, "---账号密码登录返回结果-》" + result);
                return new Gson().fromJson(result, LoginResponse.class);
            }
            // Only an unsuccessful response is closed here; a successful one is consumed by
            // string() above.
            response.close();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        return null;

    }

    /**
     * Returns the parsed profile only when the body is non-empty and Code.isSuccess accepts it;
     * errors are logged and give null.
     */
    @Nullable
    @VisibleForTesting UserInfo fetchUserInfo(String username) {
        Logger.debug(TAG, "getUserInfoFromServer");

        try {
            String url = Urls.getV3UserProfessionUrl(username, ProductManager.getCurrentProduct()
                                                                             .getProductType());
            String result = NetUtil.getInstance(context)
                                   .getString(NetUtil.CacheType.NetOnly, url);

            if (!TextUtils.isEmpty(result) && Code.isSuccess(result)) {
                return new Gson().fromJson(result, UserInfo.class);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(LoginResult loginResult) {
        super.onPostExecute(loginResult);
        // On success, the login flag from the credentials is stored before onSuccess. Any other
        // result goes to onResult with the username for ERROR_NEED_UNBIND and the bindPhoneNumber
        // field otherwise; that field is null unless the server sent CODE_BIND_OTHER.
        boolean isSuccess = loginResult == LoginResult.SUCCESS_NORMAL || loginResult == LoginResult.SUCCESS_TOPIC_VIP;

        if (isSuccess) {
            UserInfoManager.getInstance(context)
                           .setLoginFlag(credentials.isFlag());
            callback.onSuccess();
        } else {
            callback.onResult(loginResult, loginResult == LoginResult.ERROR_NEED_UNBIND ? username : bindPhoneNumber);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        callback.onStart();
    }

    public interface LoginCallback {
        void onSuccess();

        void onStart();

        void onResult(@NonNull LoginResult loginResult, @Nullable String phoneNumber);
    }

    /**
     * ERROR_DOWNLOAD_USER_INFO_ERROR means the login code was a success but the profile fetch
     * returned null.
     */
    public enum LoginResult {
        //第二个接口 登录成功 VIP
        SUCCESS_TOPIC_VIP,
        //第二个接口 登录成功 非VIP
        SUCCESS_NORMAL,

        //网络错误
        ERROR_NET_ERROR,
        // 返回接口错误信息
        ERROR_SERVICE_ERROR,
        // 用户不存在
        ERROR_USER_NOT_EXISTS,
        // 需要绑定特殊用户
        ERROR_NEED_UNBIND,
        // 试用账户无效
        ERROR_AUDITION_ACCOUNT_INVALID,

        ERROR_DOWNLOAD_USER_INFO_ERROR,

        ERRPR_SHOULD_USE_BINDPHONENUMER,
    }

    /**
     * Compared with the trimmed, parsed code field of the newLogin reply.
     */
    interface LoginResultCodes {

        int CODE_VIP_SUCCESS = 7847;

        int CODE_SUCCESS = 27847;

        int CODE_SPECIAL = 3572;

        int CODE_AUDITION_INVALID = 1234;

        int CODE_NEED_UNBIND = 4294;

        int CODE_USER_NOT_EXISTS = 6687;

        int CODE_SERVER_ERROR = 500;
        int CODE_BIND_OTHER = 405;
    }

    /**
     * 登录相关的参数
     */
    public static class LoginCredentials implements Serializable {

        private final String password;

        private final String bindPhoneNumber;

        /**
         * Defaults to false; setFlag returns this, so it can be chained after the constructor.
         */
        private boolean flag;

        public LoginCredentials(String bindPhoneNumber, String password) {
            // A null phone number or password throws NullPointerException here, so form building
            // never sees a null.
            org.apache.commons.lang3.Validate.notNull(bindPhoneNumber);
            org.apache.commons.lang3.Validate.notNull(password);
            this.bindPhoneNumber = bindPhoneNumber;
            this.password = password;
        }

        /**
         * Looked up from UserInfoManager on each call, so it is not part of the serialized
         * credentials.
         */
        @SuppressLint("MissingPermission")
        @WorkerThread
        public String getMeId() {
            return UserInfoManager.getInstance()//
                                  .getMeId();
        }

        public String getPassword() {
            return password;
        }

        public String getBindPhoneNumber() {
            return bindPhoneNumber;
        }

        public boolean isFlag() {
            return flag;
        }

        public LoginCredentials setFlag(boolean flag) {
            this.flag = flag;
            return this;
        }
    }
}
