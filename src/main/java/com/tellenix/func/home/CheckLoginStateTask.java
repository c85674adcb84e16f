/*
 * Checks in the background whether the stored session is still valid by logging in with the bound
 * phone number, device id and product type, then updates the saved user or asks the user to sign
 * in again. doInBackground posts the login form, and on a success code it fetches and saves the
 * user profile, mapping everything to a three-value result. onPostExecute then either marks the
 * login as fresh or shows a dialog. In silent mode the first failure offers a retry that starts a
 * new, non-silent task, so a second failure goes straight to the relogin dialog.
 */
package com.tellenix.func.home;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.WorkerThread;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.tellenix.bean.Code;
import com.tellenix.contract.AppComponent;
import com.tellenix.entity.ReSMSLoginResponse;
import com.tellenix.global.CookieManager;
import com.tellenix.global.ProductManager;
import com.tellenix.global.UserInfo;
import com.tellenix.global.UserInfoManager;
import com.tellenix.net.api.Urls;
import com.tellenix.net.async.InfiniteAsyncTask;
import com.tellenix.util.Logger;
import com.tellenix.util.NetUtil;
import com.sytatia.escode.R;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class CheckLoginStateTask extends InfiniteAsyncTask<Void,Integer,CheckLoginStateTask.ReSMSLoginResult> {
   private static final String LOG_TAG = "ReSMSLoginTask";

   /**
    * Read once in the constructor, so a later change to the bound phone number does not affect a
    * task that already exists.
    */
   private final LoginCredentials credentials;

   private final AppCompatActivity activity;
   private final boolean silent;

   /**
    * Holds the task started from the retry dialog so that a second tap cancels the earlier attempt
    * before starting another.
    */
   AsyncTask loginTask;

   public CheckLoginStateTask(AppCompatActivity activity, boolean silent) {
      // LoginCredentials rejects a null phone number, so building this task fails when no number
      // is bound.
      this.credentials = new LoginCredentials(UserInfoManager.getInstance(activity).getBindPhoneNumber(),
            AppComponent.obtain(activity).getAppInfoBridge().getProductInfo().getProductType());
      this.activity = activity;
      this.silent = silent;
   }

   /**
    * Returns null on any non-2xx status, network error or parse failure, and doInBackground maps
    * that null to ERROR. A Set-Cookie header is stored before the body is read, so the session
    * cookie is kept even if the JSON later fails to parse.
    */
   private ReSMSLoginResponse requestLogin() {
      try {
         FormBody.Builder bodyBuilder = new FormBody.Builder()
               .add("bindPhoneNumber", credentials.getBindPhoneNumber())
               .add("meId", credentials.getMeId())
               .add("productType", credentials.getProductType());


         Request request = new Request.Builder().post(bodyBuilder.build())
               .url("https://mobile.example/mobileUser/v2/phoneAndMeidLogin.do").build();
         Response response = NetUtil.getInstance(activity)
               .getOkHttpClient().newCall(request).execute();
         if (response.isSuccessful()) {
            String cookie = response.header("Set-Cookie");
            if (StringUtils.isNotEmpty(cookie)) {
               CookieManager.getInstance(activity).saveCookie(cookie);
            }
            String responseBody = response.body().string();
            Log.e(LOG_TAG,"短信和设备id登录的-->"+responseBody);
            return new Gson().fromJson(responseBody, ReSMSLoginResponse.class);
         }
         response.close();
      } catch (Exception e) {
         Log.e(LOG_TAG,"短信和设备id登录登录出错-->"+e.getMessage());
      }
      return null;
   }

   /**
    * Fetches the profile straight from the network for the product currently selected in
    * ProductManager. It returns null when the body is empty, the Code check fails or an exception
    * is thrown.
    */
   private UserInfo fetchUserInfo(String username) {
      try {
         String url = Urls.getV3UserProfessionUrl(username, ProductManager.getCurrentProduct().getProductType());
         String value = NetUtil.getInstance(activity).getString(NetUtil.CacheType.NetOnly,url);
         Log.e(LOG_TAG,"短信和设备id登录的获取用户信息的字符串-->"+value);
         if (!TextUtils.isEmpty(value) && Code.isSuccess(value)) {
            return new Gson().fromJson(value, UserInfo.class);
         }
      } catch (Exception e) {
         Logger.logException(LOG_TAG, e);
      }
      return null;
   }

   private void showRetryDialog() {
      new AlertDialog.Builder(activity)
            .setCancelable(false)
            .setMessage("登录失效，请点击重试")
            .setPositiveButton("重试", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                  if (loginTask != null) {
                     loginTask.cancel(false);
                  }
                  // The new task is not silent, so if this retry also fails, onPostExecute shows
                  // the relogin dialog instead of another retry prompt.
                  loginTask = new CheckLoginStateTask(activity, false).execute();
               }
            })
            .setNegativeButton("重新登录", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                  UserInfoManager.getInstance(activity).setLoginState(0);
                  AppComponent.obtain(activity).getPageNavigator().startWelcome(activity);
               }
            })
            .show();
   }

   /**
    * Runs off the main thread and performs the two network calls in sequence: the login first,
    * then the profile fetch only after a success code.
    */
   @Override
   protected ReSMSLoginResult doInBackground(Void... params) {
      ReSMSLoginResponse response = requestLogin();

      if (response == null) {
         return ReSMSLoginResult.ERROR;
      }
      // A missing or non-numeric code is treated as a failed login, which also keeps parseInt
      // below from throwing.
      if (TextUtils.isEmpty(response.getCode()) || !TextUtils.isDigitsOnly(response.getCode())) {
         return ReSMSLoginResult.ERROR;
      }
      int responseCode = Integer.parseInt(response.getCode());
      if (responseCode == ResultCodes.CODE_OTHER_LOGIN) {
         return ReSMSLoginResult.OTHER_LOGIN;
      }

      // Only the two login codes count as success; any other numeric code, apart from
      // CODE_OTHER_LOGIN, ends in ERROR.
      boolean loginSuccess = responseCode == ResultCodes.CODE_LOGIN ||
            responseCode == ResultCodes.CODE_VIP_LOGIN;
      if (loginSuccess) {
         UserInfo userInfo = fetchUserInfo(response.getUsername());
         if (userInfo == null) {
            return ReSMSLoginResult.ERROR;
         }
         // a VIP login is stored as level "9", any other as "0"
         boolean isVipLevel = responseCode == ResultCodes.CODE_VIP_LOGIN;
         userInfo.setVIPLevel(isVipLevel ? "9" : "0");
         userInfo.setUsername(response.getUsername());
         // The password is blanked because this login used the phone number and device id, not a
         // password.
         userInfo.setPassword("");
         userInfo.setBindPhoneNumber(credentials.getBindPhoneNumber());

         UserInfoManager.getInstance(activity).saveUserInfo(userInfo);
         // The VIP state is refreshed only after the profile is saved, so it reads the level just
         // written.
         if (isVipLevel) {
            UserInfoManager.getInstance(activity).updateVipState();
         }
         return ReSMSLoginResult.SUCCESS;
      }
      return ReSMSLoginResult.ERROR;
   }

   @Override
   protected void onPostExecute(ReSMSLoginResult renewLoginResult) {
      super.onPostExecute(renewLoginResult);
      // Runs on the main thread, which makes it safe to show the dialogs here.
      switch (renewLoginResult) {
         case SUCCESS:
            UserInfoManager.getInstance(activity).notifyLoginSuccess();
            UserInfoManager.getInstance(activity).setLoginExpired(false);
            break;
         case ERROR:
            // A non-silent task shows the final relogin dialog, while a silent one first offers a
            // retry; for example, silent true, then ERROR, then Retry tapped, then ERROR again
            // leads to showLoginDialog(false).
            if (!silent) {
               showLoginDialog(false);
            } else {
               showRetryDialog();
            }
            break;
         case OTHER_LOGIN:
            // A login on another device always ends with the relogin dialog, whatever the silent
            // flag is.
            showLoginDialog(true);
            break;
      }
   }

   /**
    * Clears the login state before the dialog appears, and the positive button opens the welcome
    * page; only the message text depends on isOtherLogin.
    */
   public void showLoginDialog(boolean isOtherLogin) {
      UserInfoManager.getInstance(activity).setLoginState(0);

      new AlertDialog.Builder(activity)
            .setCancelable(false)
            .setMessage(isOtherLogin ? "您的账号已在其他设备登录，请重新登录" : "登录失效，请重新登录")
            .setPositiveButton(R.string.relogin, new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialogInterface, int i) {
                  AppComponent.obtain(activity).getPageNavigator()
                        .startWelcome(activity);
               }
            }).show();
   }


   /**
    * Holds the values posted as the login form.
    */
   private static class LoginCredentials implements Serializable {
      private final String bindPhoneNumber;
      private final String productType;

      public LoginCredentials(String bindPhoneNumber, String productType) {
         Validate.notNull(bindPhoneNumber);
         this.bindPhoneNumber = bindPhoneNumber;
         this.productType = productType;
      }

      /**
       * Reads the device id each time the form is built; it uses the no-argument UserInfoManager
       * instance, not one tied to the activity.
       */
      @SuppressLint("MissingPermission")
      @WorkerThread
      public String getMeId() {
         return UserInfoManager.getInstance().getMeId();
      }

      public String getProductType() {
         return productType;
      }

      public String getBindPhoneNumber() {
         return bindPhoneNumber;
      }
   }

   public enum ReSMSLoginResult {
      SUCCESS, ERROR, OTHER_LOGIN
   }

   /**
    * The login response code is parsed and compared with these constants.
    */
   interface ResultCodes {
      int CODE_VIP_LOGIN = 7847;
      int CODE_LOGIN = 27847;
      int CODE_UNUSED = 3572;
      int CODE_OTHER_LOGIN = 8945;
   }
}
