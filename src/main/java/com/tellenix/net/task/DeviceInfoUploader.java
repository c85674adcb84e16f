/*
 * Once a user logs in, sends that user's device and app details to a user endpoint on a background
 * thread. The login callback queues a Runnable on the network IO executor. The Runnable reads the
 * current username and builds a form with the product type, phone brand and model, OS name and
 * version, and app version. It then posts the form through NetUtil. Only a successful response is
 * logged, and logging out does nothing.
 */
package com.tellenix.net.task;

import android.content.Context;
import android.os.Build;

import com.tellenix.bean.Code;
import com.tellenix.contract.util.AppExecutors;
import com.tellenix.global.ProductManager;
import com.tellenix.global.UserInfoManager;
import com.tellenix.net.api.Urls;
import com.tellenix.util.AppInfoUtil;
import com.tellenix.util.Logger;
import com.tellenix.util.NetUtil;

import org.apache.commons.lang3.Validate;
import okhttp3.FormBody;

/**
 * 提交用户信息
 */
public class DeviceInfoUploader implements UserInfoManager.LoginListener {
    private static final String TAG = "SubmitUserDeviceInfoTask" ;

    private final Context appContext;


    public DeviceInfoUploader(Context context) {
        // A null context makes Validate.notNull throw a NullPointerException, so an uploader never
        // holds a null context.
        Validate.notNull(context);
        this.appContext = context;
    }

    @Override
    public void onLogout(int result) {

    }

    @Override
    public void onLogin(final UserInfoManager userInfoManager, boolean slientLogin) {
        // The post blocks until a response string comes back, so it runs on the network IO
        // executor rather than on the thread that reports the login.
        AppExecutors.networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // The username is read again from the UserInfoManager singleton at run time, and
                // the same value both selects the URL and fills the "username" field.
                String username = UserInfoManager.getInstance(appContext).getUsername();
                final String url = Urls.getUserUrl(username);
                FormBody.Builder postData = new FormBody.Builder()
                        .add("username", username)
                        .add("productType", ProductManager.getCurrentProduct().getProductType())
                        .add("brand", Build.BRAND)
                        .add("model", Build.MODEL)
                        .add("os", "Android")
                        .add("osVersion",  Build.VERSION.RELEASE)
                        .add("productVersion", AppInfoUtil.getAppVersion(appContext));
                String ret = NetUtil.getInstance(appContext).post(url, postData.build());
                // Failures are not reported or retried; only a response that Code.isSuccess
                // accepts leads to a log line.
                if (Code.isSuccess(ret)) {
                    Logger.info(TAG,"上传用户信息成功,pushChannelId=");
                }
            }
        });
    }
}
