/*
 * Decides on an io thread whether to show a join-group fragment and, if so, adds it to the
 * activity on the main thread. The callable compares a stored date with today and checks a day gap
 * through DateUtils, a share-count limit and that the user has a uid and a session id. Only when
 * all of these pass does it record today, load the group number and obtain the fragment from
 * OtherModule through ARouter. Otherwise it returns null and nothing is shown. Because today's
 * date is saved, the fragment appears at most once per calendar day.
 */
package com.tellenix.ui.dialog;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tellenix.contract.other.OtherModule;
import com.tellenix.enumerate.TopicRoleType;
import com.tellenix.global.UserInfoManager;
import com.tellenix.util.DateUtils;
import com.tellenix.util.SpUtils;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

@Deprecated
public class QQJoinHelper {

    /**
     * Type key passed as a string to TopicRoleType.getShareCount. The fragment is offered only
     * while that count is below MAX_SHARE_COUNT.
     */
    private static final int QQ_JOIN_TYPE = 99;
    private static final int MAX_SHARE_COUNT = 2;
    private static final String TAG = "QQJoinDialog";

    public static void showJoinDialog(@NonNull final AppCompatActivity activity) {
        Maybe
                .fromCallable(new Callable<Fragment>() {
                    @Override
                    public Fragment call() throws Exception {
                        // Dates are compared as "yyyy-MM-dd" strings. The default applies when no
                        // launch date has been saved yet.
                        String lastTime = SpUtils.getString("LastLauncherData", "2016-10-1");
                        String currentTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
                        // All three checks must hold: the stored date differs from today,
                        // DateUtils reports 5 days passed since it, and the share count is under
                        // 2. For example, a count of 2 blocks the fragment whatever the dates.
                        if (!lastTime.equals(currentTime) && DateUtils.isDaysPassed(lastTime, 5) &&
                                TopicRoleType.getShareCount(activity, String.valueOf(QQ_JOIN_TYPE)) < MAX_SHARE_COUNT) {
                            String uid = UserInfoManager.getInstance().getUid();
                            String sessionId = UserInfoManager.getInstance().getSessionId();
                            if(!TextUtils.isEmpty(uid)&&!TextUtils.isEmpty(sessionId)){
                               String qqGroupNum = ServiceContact.load(activity).qqGroup;
                               // The date is saved only when the fragment is actually produced, so
                               // a user without a uid or session is checked again on a later
                               // launch.
                               SpUtils.putString("LastLauncherData", currentTime);
                               return  ARouter.getInstance().navigation(OtherModule.class).getJoinQQGroupFragment(qqGroupNum);
                            }
                        }
                        // In RxJava a null from fromCallable makes the Maybe complete empty, so
                        // onComplete runs instead of onSuccess and nothing is added.
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MaybeObserver<Fragment>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Fragment value) {
                        if (value == null) {
                            return;
                        }
                        // The activity can finish while the io work runs; in that case the
                        // fragment is not added.
                        if (activity.isFinishing()) {
                            return;
                        }
                        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                        // The fragment is tagged by its class name. commitAllowingStateLoss lets
                        // the commit go through even after the activity has saved its state, where
                        // commit() would throw.
                        transaction.add(value, value.getClass().getName()).commitAllowingStateLoss();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
