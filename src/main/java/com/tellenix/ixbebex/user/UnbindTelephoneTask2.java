/*
 * Background task that asks the server to unbind a telephone number with a password and reports
 * the outcome to an optional callback. runInBackground requests the unbind URL over the network
 * only and reduces the reply to its numeric code, using -1 when the reply is empty or any step
 * throws. onResult then maps that code to onSuccess or to one error cause.
 */
package com.tellenix.ixbebex.user;

import android.app.Activity;
import android.content.Context;

import com.tellenix.bean.Code;
import com.tellenix.net.api.Urls;
import com.tellenix.net.async.LoadingAsyncTask;
import com.tellenix.util.Logger;
import com.tellenix.util.NetUtil;

public final class UnbindTelephoneTask2 extends LoadingAsyncTask<Void, Void, Integer> {

    public static final String TAG = "UnbindTelephoneTask2";
    /**
     * Application context taken from the activity and used for the network client during the
     * background work.
     */
    private final Context appContext;
    private final UnbindResultCallback callback;
    private final String password;
    private final String telephone;

    public UnbindTelephoneTask2(Activity activity, UnbindResultCallback callback, String telephone, String password) {
        super(activity, "正在解绑...");
        appContext = activity.getApplicationContext();
        this.callback = callback;
        this.telephone = telephone;
        this.password = password;
    }

    @Override
    protected Integer runInBackground(Void... param) {
        try {
            String url = Urls.getUnbindUrl(telephone, password);
            String result = NetUtil.getInstance(appContext).request(NetUtil.CacheType.NetOnly, url);
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(result)) {
                Code code = Code.jsonToObject(result);
                return code.getCode();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        // Reached for an empty reply and after a logged exception such as a parse failure, so both
        // become a network error in onResult.
        return -1;
    }

    @Override
    protected void onResult(Integer code) {
        // Worked cases: an empty reply yields -1, and it gives NET_ERROR just like a server code
        // of 2. Code 1 is success, 10, 11 and 12 map to USER_NOT_EXISTS, PASSWORD_ERROR and
        // UNBIND_COUNT_RUN_OUT, and any other code gives ERROR. With a null callback every outcome
        // does nothing.
        if (code == null || code == -1 || code == 2) {
            if (callback == null)
                return;
            callback.onError(UnbindResultCallback.UnbindErrorCause.NET_ERROR);
        } else if (code == 1) {
            if (this.callback != null)
                this.callback.onSuccess();
        } else if (code == 10) {
            if (this.callback == null)
                return;
            this.callback.onError(UnbindResultCallback.UnbindErrorCause.USER_NOT_EXISTS);
        } else if (code == 11) {
            if (this.callback == null)
                return;
            this.callback.onError(UnbindResultCallback.UnbindErrorCause.PASSWORD_ERROR);
        } else if (code == 12) {
            if (this.callback == null)
                return;
            this.callback.onError(UnbindResultCallback.UnbindErrorCause.UNBIND_COUNT_RUN_OUT);
        } else {
            if (this.callback == null)
                return;
            this.callback.onError(UnbindResultCallback.UnbindErrorCause.ERROR);
        }
    }

    public interface UnbindResultCallback {
        void onError(UnbindErrorCause cause);

        void onSuccess();

        enum UnbindErrorCause {
            NET_ERROR, PASSWORD_ERROR, USER_NOT_EXISTS, UNBIND_COUNT_RUN_OUT, ERROR;
        }
    }
}
