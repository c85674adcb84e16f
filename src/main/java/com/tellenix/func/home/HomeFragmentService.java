/*
 * Runs background checks for the home screen and ties them to this fragment's lifecycle. onCreate
 * subscribes to product changes from the app info bridge, restarting the resource version check on
 * each change. It also starts the app update check and, when a user is logged in, a silent login
 * state check. A ProductManager listener restarts that login check whenever the product changes.
 * onDestroy unsubscribes everything, cancels the login check and removes the listener, so no task
 * or callback outlives the fragment.
 */
package com.tellenix.func.home;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.tellenix.contract.AppComponent;
import com.tellenix.contract.communicate.IProductInfoManager;
import com.tellenix.func.resource.ResourceVersionCheckTask;
import com.tellenix.global.AppProduct;
import com.tellenix.global.ProductManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.internal.util.SubscriptionList;
import rx.schedulers.Schedulers;

@Keep
public class HomeFragmentService extends Fragment  {
   /**
    * Replaced on each product emission; the previous check is cancelled first so that only one
    * runs at a time.
    */
   private ResourceVersionCheckTask checkResourceVersionTask;// 检查刷新资源版本任务
   /**
    * The current login state check, cancelled before each replacement and in onDestroy.
    */
   private AsyncTask checkLoginTask;// 手机登录任务
   private ProductManager.ProductChangeListener appProductObserver;
   private AppComponent appComponent;
   /**
    * Collects the Rx subscriptions made in onCreate so that onDestroy can unsubscribe them all at
    * once.
    */
   private final SubscriptionList subscriptionList = new SubscriptionList();

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      AppCompatActivity activity = (AppCompatActivity) requireActivity();
      appComponent = AppComponent.obtain(activity);

      // Work is subscribed on the io scheduler, but emissions are delivered on the main thread, so
      // the task fields are only touched there.
      subscriptionList.add(appComponent
            .getAppInfoBridge()
            .observeProductChange()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnUnsubscribe(new Action0() {
               @Override
               public void call() {
                  // Runs when the subscription list is cleared in onDestroy, stopping any resource
                  // check still running.
                  if (checkResourceVersionTask != null) {
                     checkResourceVersionTask.cancelCheck();
                  }
               }
            })
            .subscribe(new Action1<IProductInfoManager.IProductInfo>() {
               @Override
               public void call(IProductInfoManager.IProductInfo iProductInfo) {
                  if (checkResourceVersionTask != null) {
                     checkResourceVersionTask.cancelCheck();
                  }
                  // check resource version task
                  checkResourceVersionTask = new ResourceVersionCheckTask(activity);
                  // The new check is started from the main-thread callback.
                  checkResourceVersionTask.execute();
               }
            })
      );

      // App更新提醒
      subscriptionList.add(
            appComponent.getAppUpdateComponent().onLaunchCkeckVersion(activity
                  , appComponent.getAppStaticConfig().getApkProductType())
      );

      // 短信登录检查
      if (checkLoginTask != null) {
         checkLoginTask.cancel(false);
      }
      // The silent check runs only for a logged-in user; a logged-out start skips it, because
      // there is no bound phone number to log in with.
      boolean login = appComponent.getAppInfoBridge().getUserInfo().hasLogin();
      if(login) {
         checkLoginTask = new CheckLoginStateTask(activity, true).execute();
      }

      // Kept in a field so that onDestroy can remove the same listener instance it registered.
      appProductObserver = new ProductManager.ProductChangeListener() {

         @Override
         public void onBeforeProductChange() {

         }

         @Override
         public void onProductChange(AppProduct newProduct) {
            // Cancelled without interrupting, so the old task still finishes its network work, but
            // as a cancelled task its result is not delivered through onPostExecute.
            if (checkLoginTask != null) {
               checkLoginTask.cancel(false);
            }
            // Login is checked again at change time, so a user who logged out in the meantime gets
            // no new check.
            if(appComponent.getAppInfoBridge().getUserInfo().hasLogin()) {
               checkLoginTask = new CheckLoginStateTask(activity, true).execute();
            }
         }
      };

      // 切换分类后做处理
      ProductManager.getInstance(activity).addProductChangeListener(appProductObserver);

   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      AppCompatActivity activity = (AppCompatActivity) requireActivity();
      // Clearing the list unsubscribes both subscriptions, which also triggers the doOnUnsubscribe
      // cancel above.
      subscriptionList.clear();
      if (checkLoginTask != null) {
         checkLoginTask.cancel(false);
      }
      // Null only if onCreate did not get far enough to register the listener.
      if(appProductObserver != null) {
         ProductManager.getInstance(activity).removeProductChangeListener(appProductObserver);
      }
   }


}
