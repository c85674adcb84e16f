/*
 * Registers a new account in a loading task. runInBackground posts the phone number, password,
 * meId, channel, product type and belonger to the register endpoint and maps the plain string
 * reply to a Status. onResult then calls the matching callback method followed by onFinish.
 */
package com.tellenix.net;

import android.content.Context;
import android.text.TextUtils;

import com.tellenix.contract.AppComponent;
import com.tellenix.global.ProductManager;
import com.tellenix.net.async.LoadingAsyncTask;
import com.tellenix.util.NetUtil;

import okhttp3.FormBody;

public class UserRegisterTask extends LoadingAsyncTask<String, Integer, UserRegisterTask.Status> {

    private final UserLoginTask.LoginCredentials credentials;
    /**
     * May be null, in which case onResult does nothing.
     */
    private RegisterCallback callback;

    private AppComponent appComponent;

    public UserRegisterTask(Context context, UserLoginTask.LoginCredentials credentials, RegisterCallback callback) {
        super(context, "正在注册");
        this.credentials = credentials;
        this.callback = callback;
        // AppComponent is fetched as a system service of the application context under its class
        // name, so that context must supply it.
        this.appComponent = (AppComponent) context.getApplicationContext()
                                                  .getSystemService(AppComponent.class.getName());
    }

    private Status requestRegister() {
        // Starts as NetError, so an empty or null reply, or any string other than the four known
        // codes, ends as NetError.
        Status result = Status.NetError;
        FormBody.Builder formBody = new FormBody.Builder()//
                .add("username", credentials.getBindPhoneNumber())//
                .add("password", credentials.getPassword())//
                .add("meId", credentials.getMeId())//
                .add("d_channel", appComponent.getAppStaticConfig()
                                              .getApkChannel())//
                .add("productType", ProductManager.getCurrentProduct()
                                                  .getProductType())//
                .add("belonger", appComponent.getAppStaticConfig()
                                             .getApkBeloger());//
        // The whole returned string is compared with fixed codes; for example, "34684" maps to
        // UserExists and "200" to Success.
        String response = NetUtil.getInstance(context)
                                 .post("https://api.example/mobileUser/register.do", formBody.build());
        if (TextUtils.isEmpty(response)) {
            return result;
        }

        switch (response) {
            case "200":
                result = Status.Success;
                break;
            case "8425":
                result = Status.ParametersError;
                break;
            case "34684":
                result = Status.UserExists;
                break;
            case "500":
                result = Status.ServerError;
                break;
        }
        return result;
    }

    @Override
    protected Status runInBackground(String... params) {
        return requestRegister();
    }

    @Override
    protected void onResult(Status status) {
        if (callback == null) {
            return;
        }

        switch (status) {
            case Success:
                callback.onSuccess();
                break;
            case UserExists:
                callback.onUserExists();
                break;
            case NetError:
                callback.onNetError();
                break;
            case ServerError:
                callback.onServerError();
                break;
            case ParametersError:
                callback.onParametersError();
                break;
        }
        // onFinish runs after the specific callback for every status and gets true only for
        // Success.
        callback.onFinish(status == Status.Success);
    }

    public interface RegisterCallback {
        void onFinish(boolean isSuccess);

        void onNetError();

        void onUserExists();

        void onParametersError();

        void onServerError();

        void onSuccess();
    }

    enum Status {
        Success,
        UserExists,
        ParametersError,
        NetError,
        ServerError
    }
}
