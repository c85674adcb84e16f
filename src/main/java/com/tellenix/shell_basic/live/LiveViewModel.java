/*
 * ViewModel that loads one week of live lessons into liveListData and keeps the list fresh. It
 * reloads every five minutes, on each later user or product change, after orders of type 0 or 5,
 * and on resume when the last load did not succeed. Each reload builds a date range from
 * weekOffset and cancels any load still in flight, so only the newest request updates the list.
 * askLiveLessonRole and reserveLive each return a new DialogLiveData for one request. A successful
 * reservation also edits the item in place and posts it through reservedItemData.
 */
package com.tellenix.shell_basic.live;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import com.tellenix.contract.AppComponent;
import com.tellenix.contract.communicate.IAppInfoBridge;
import com.tellenix.contract.communicate.IOrderManager;
import com.tellenix.contract.communicate.IProductInfoManager;
import com.tellenix.contract.communicate.IUserInfoManager;
import com.tellenix.contract.rxjava1.ESSubscriber;
import com.tellenix.contract.viewmodel.BaseViewModel;
import com.tellenix.contract.viewmodel.DialogLiveData;
import com.tellenix.contract.viewmodel.LiveViewData;
import com.tellenix.shell_basic.RetrofitServiceHolder;
import com.tellenix.shell_basic.bean.AskLiveLessonRoleResponse;
import com.tellenix.shell_basic.bean.LivePageBean;
import com.tellenix.shell_basic.bean.LiveReservation;
import com.tellenix.util.Logger;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 直播ViewModel
 *
 */
public class LiveViewModel extends BaseViewModel {
    private static final String TAG = "LiveViewModel";

    /**
     * Read by refresh on every reload. Negative values pick earlier weeks and positive values
     * later ones. 0 leaves the range unset, so Retrofit leaves the from and to query parameters
     * out.
     */
    int weekOffset = 0;//获取的周与当前所在周的相差周数,0为当前

    /************对活动开放的LiveData******************/

    /**
     * 直播列表
     */
    public final LiveViewData<List<LivePageBean.LiveItemBean>> liveListData = new LiveViewData<>();
    /**
     * 预约成功后更新的直播条目
     */
    public final MutableLiveData<LivePageBean.LiveItemBean> reservedItemData = new MutableLiveData<>();
    /**
     * 在加载列表为空时直接去加载TimeTable
     */
    public boolean refreshOnEmpty;

    /**
     * Holds only the current list load. It is kept apart from addSubscription so that
     * unsubscribeLoad can cancel it alone before each reload and in onCleared.
     */
    private Subscription subscription;

    /**
     * Gives the username and product type for every request, plus the user/product and order
     * streams that trigger reloads.
     */
    private final IAppInfoBridge appInfoBridge;

    public LiveViewModel(@NonNull Application application) {
        super(application);
        appInfoBridge = AppComponent.obtain(getContext()).getAppInfoBridge();
        //定时刷新直播列表
        addSubscription(Observable.interval(5, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    // interval first fires five minutes after construction, then every five
                    // minutes. observeOn moves the reload onto the main thread.
                    @Override
                    public void call(Long aLong) {
                        Log.i(TAG, "直播列表定时刷新,间隔为5分钟");
                        refresh();
                    }
                })
        );

        // skip(1) drops the first emission, so only later user or product changes reload the list.
        addSubscription(appInfoBridge.observeUserAndProduct().skip(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<IUserInfoManager.IUserInfo, IProductInfoManager.IProductInfo>>() {
                    @Override
                    public void call(Pair<IUserInfoManager.IUserInfo, IProductInfoManager.IProductInfo> userProductPair) {
                        refresh();
                    }
                }));

        addSubscription(appInfoBridge.observeOrderInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IOrderManager.IOrderInfo>() {
                    @Override
                    public void call(IOrderManager.IOrderInfo orderInfo) {
                        // Only order types 0 and 5 trigger a reload. Any other type is ignored.
                        if (Arrays.asList(0, 5).contains(orderInfo.getOrderType())) {
                            refresh();
                        }
                    }
                }));
    }

    /**
     * 构建一周时间的日期范围
     *
     * @param weekOffset 获取的周与当前所在周的相差周数,0为当前
     */
    private static Pair<String, String> buildWeekRange(int weekOffset) {
        // Both ends stay null when weekOffset is 0, and the request then carries no date range.
        String startTime = null;
        String endTime = null;
        if (weekOffset != 0) {
            Calendar calendar = Calendar.getInstance();
            // Must run before DAY_OF_WEEK is set. Otherwise, on a Sunday with a Sunday-first
            // locale, setting Monday would jump forward into the next week instead of back.
            calendar.setFirstDayOfWeek(Calendar.MONDAY);//以周一作为每周的起点
            // Moves by whole weeks. For example, -1 lands seven days before today.
            calendar.add(Calendar.WEEK_OF_MONTH, weekOffset);//获取的日期与当前时间的相差几周
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);//设置为该周的周一
            // The start is pinned to 01:01:00.000 on that Monday, in local time.
            calendar.set(Calendar.HOUR_OF_DAY, 1);
            calendar.set(Calendar.MINUTE, 1);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            startTime = String.valueOf(calendar.getTimeInMillis());
            // The end is the same moment one week later. With offset -1, the range runs from last
            // Monday 01:01 to this Monday 01:01, both as epoch milliseconds in decimal strings.
            calendar.add(Calendar.WEEK_OF_MONTH, 1);
            endTime = String.valueOf(calendar.getTimeInMillis());
        }
        return new Pair<>(startTime, endTime);
    }

    /**
     * Runs the ranged timetable request on the io scheduler and delivers results on the main
     * thread. It reads the username and product type fresh on each call, so a refresh after a user
     * change uses the new values.
     */
    private void loadLiveList(Pair<String, String> timeRange) {
        // Cancels the previous load first, so a slow older response cannot overwrite the list
        // after a newer reload.
        unsubscribeLoad();//取消之前的请求
        Logger.log(TAG, "开始加载直播列表" + timeRange);
        subscription =
                RetrofitServiceHolder.getInstance(getContext())
                        .getCoursePriceApi()
                        .getLiveTimeTable(
                                appInfoBridge.getProductInfo().getProductType(),
                                appInfoBridge.getUserInfo().getUsername(),
                                timeRange.first,
                                timeRange.second
                        )
                        .concatMap(new Func1<LivePageBean, Observable<LivePageBean>>() {
                            @Override
                            public Observable<LivePageBean> call(LivePageBean livePageBean) {
                                // Checked per response. An empty or null list with refreshOnEmpty
                                // set is replaced by the undated timetable page. Otherwise the
                                // response passes through unchanged.
                                if (CollectionUtils.isEmpty(livePageBean.getList()) && refreshOnEmpty) {
                                    //当需要在列表为空时刷新且列表为空时加载TimeTable
                                    return RetrofitServiceHolder.getInstance(getContext())
                                            .getCoursePriceApi()
                                            .getTimeTablePage(appInfoBridge.getProductInfo().getProductType(), appInfoBridge.getUserInfo().getUsername());
                                }
                                return Observable.just(livePageBean);
                            }
                        })
                        .compose(new LiveItemListTransformer())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // Marks the list as loading as soon as the chain is subscribed,
                                // before any response arrives.
                                liveListData.setLoading();
                            }
                        }).subscribe(new ESSubscriber<List<LivePageBean.LiveItemBean>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Any failure in either request or in the transformer ends up as
                                // the network-error state.
                                liveListData.setNetError();
                            }

                            @Override
                            public void onNext(List<LivePageBean.LiveItemBean> liveItemBeans) {
                                // A null or empty list gives the empty state, not content.
                                if (CollectionUtils.isEmpty(liveItemBeans)) {
                                    liveListData.setEmpty();
                                } else {
                                    liveListData.setContent(liveItemBeans);
                                }
                            }
                        });
    }

    /**
     * Unsubscribes only a live subscription, so a second call, or a call before any load, does
     * nothing.
     */
    private void unsubscribeLoad() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * 验证直播课权限
     */
    public DialogLiveData<AskLiveLessonRoleResponse> askLiveLessonRole(final LivePageBean.LiveItemBean bean, @Nullable final String phone) {
        // A new DialogLiveData for each call, so concurrent checks do not share state. Null phone
        // becomes an empty string.
        final DialogLiveData<AskLiveLessonRoleResponse> liveData = new DialogLiveData<>();

        addSubscription(
                RetrofitServiceHolder.getInstance(getContext())
                        .getLiveApi()
                        .validateLiveLessonRole(
                                appInfoBridge.getUserInfo().getUsername(),
                                String.valueOf(bean.getId()),
                                ObjectUtils.defaultIfNull(phone, ""),
                                appInfoBridge.getProductInfo().getProductType())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // Moves the dialog to its showing state when the request starts.
                                liveData.setShowing();
                            }
                        })
                        .doOnUnsubscribe(new Action0() {
                            @Override
                            public void call() {
                                // Runs whenever this subscription is unsubscribed, for example
                                // when the ViewModel clears the subscriptions it added.
                                liveData.setCancel();
                            }
                        })
                        .subscribe(new ESSubscriber<AskLiveLessonRoleResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Errors carry an empty message. The observer sees only that the
                                // check failed.
                                liveData.setError("");
                            }

                            @Override
                            public void onNext(AskLiveLessonRoleResponse o) {
                                liveData.setSuccess(o);
                            }
                        })
        );

        return liveData;
    }

    /**
     * Returns the offset last set, which the next refresh will use.
     */
    public int getWeekOffset() {
        return weekOffset;
    }

    /**
     * 预约直播
     */
    public DialogLiveData<String> reserveLive(final LivePageBean.LiveItemBean item) {
        // A new DialogLiveData for each reservation. It receives the server's ret string on any
        // reply and an error state on failure.
        final DialogLiveData<String> resultLiveData = new DialogLiveData<>();

        addSubscription(RetrofitServiceHolder.getInstance(getContext())
                .getLiveApi()
                .insertLiveReservation(appInfoBridge.getUserInfo().getUsername(), String.valueOf(item.getId()), ObjectUtils.defaultIfNull(null, ""))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        resultLiveData.setShowing();
                    }
                }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        resultLiveData.setCancel();
                    }
                })
                .subscribe(new ESSubscriber<LiveReservation>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        resultLiveData.setError("");
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(LiveReservation liveReservation) {
                        // StringUtils.equals treats a null ret as a mismatch, so a reply without a
                        // ret never marks the item as reserved.
                        if (StringUtils.equals(liveReservation.ret, LiveReservation.SUCCESS_CODE_MSG_PAIR.first)) {
                            // 预约成功，更新列表中的此条数据
                            LivePageBean.LiveItemBean bean = item;
                            // Edits the caller's item in place, not a copy. Any list that holds
                            // this object sees the change at once.
                            bean.setTeachCastStatus(LivePageBean.LiveStatus.ORDERED);
                            // Raises the appointment count by one on the client side. For example,
                            // 12 becomes 13 without reloading the list.
                            bean.setAppointNum(bean.getAppointNum() + 1);
                            // 发送更改，更新界面
                            reservedItemData.setValue(bean);
                        }
                        // Posted on success and on rejection alike. Observers compare the ret
                        // value themselves.
                        resultLiveData.setSuccess(liveReservation.ret);
                    }
                }));
        return resultLiveData;
    }

    /**
     * 刷新直播列表
     */
    public void refresh() {
        // Recomputes the range on each call, so the current week follows the clock between timer
        // ticks.
        loadLiveList(buildWeekRange(weekOffset));
    }

    public void setWeekOffset(int weekOffset) {
        // Stores the offset before reloading, so refresh builds the range for the new week.
        this.weekOffset = weekOffset;
        refresh();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels the load held in its own field after the base class has cleaned up.
        unsubscribeLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the last load did not succeed, so resuming after a good load makes no
        // new request.
        if (!liveListData.loadSuccess()) {
            refresh();
        }
    }
}
