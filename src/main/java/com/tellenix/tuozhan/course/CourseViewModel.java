/*
 * Loads a week's live-class timetable and the user's watch-progress notice for a course screen,
 * and publishes both through LiveData. Both requests read the username and product type from a
 * lazily obtained app-info bridge, run on the io scheduler and deliver on the main thread.
 * subscribeUserAndProduct ties them together: each user or product emission reloads the current
 * week and requests progress again. Timetable loads move the view state to LOADING, then to
 * CONTENT, EMPTY or NET_ERROR.
 */
package com.tellenix.tuozhan.course;

import android.app.Application;
import android.util.Log;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import com.pokercc.views.StateFrameLayout;
import com.tellenix.contract.AppComponent;
import com.tellenix.contract.communicate.IAppInfoBridge;
import com.tellenix.contract.viewmodel.BaseViewModel;
import com.tellenix.shell_basic.api.CoursePriceApi;
import com.tellenix.shell_basic.api.LiveApi;
import com.tellenix.shell_basic.bean.WatchProgress;
import com.tellenix.shell_basic.beankt.LiveEntity;
import com.tellenix.util.CollectionUtils;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import rx.android.schedulers.AndroidSchedulers;

public final class CourseViewModel extends BaseViewModel {

    /**
     * Each Lazy builds its value on the first getValue, so no service is fetched until a request
     * needs it.
     */
    @NotNull
    private final Lazy mobileApiService;

    @NotNull
    private final Lazy eduMobileApiService;

    /**
     * Holds the offset last passed to loadLives, where 0 is the current week and -1 the previous
     * one. It is set before the request, so it keeps the requested week even when that request
     * fails.
     */
    private int weekOffset;

    @NotNull
    private final MutableLiveData<StateFrameLayout.ViewState> viewStateMutableLiveData;

    /**
     * Only receives non-empty lists. An empty result sets EMPTY and leaves the previous list in
     * place.
     */
    @NotNull
    private final MutableLiveData<List<LiveEntity.LiveItem>> liveItemBeanMutableLiveData;

    @NotNull
    private final Lazy appInfoBridge;

    @NotNull
    private final Application app;

    /**
     * Not final. The callbacks read it through the getter when a result arrives, so a holder
     * swapped in by the setter receives later results.
     */
    @NotNull
    private MutableLiveData<Pair<Boolean, String>> watchProgressLiveData;

    public CourseViewModel(@NotNull Application app) {
        super(app);
        this.app = app;
        this.viewStateMutableLiveData = new MutableLiveData<>();
        // The bridge lookup waits until first use. getApp() only reads the field assigned just
        // above.
        this.appInfoBridge = LazyKt.lazy(new Function0<IAppInfoBridge>() {
            @Override
            public final IAppInfoBridge invoke() {
                return AppComponent.obtain(CourseViewModel.this.getApp()).getAppInfoBridge();
            }
        });
        this.liveItemBeanMutableLiveData = new MutableLiveData<>();
        this.mobileApiService = LazyKt.lazy(MobileApiServiceProvider.INSTANCE);
        this.eduMobileApiService = LazyKt.lazy(EduMobileApiServiceProvider.INSTANCE);
        this.watchProgressLiveData = new MutableLiveData<>();
    }

    private final IAppInfoBridge getAppInfoBridge() {
        return (IAppInfoBridge) this.appInfoBridge.getValue();
    }

    private final CoursePriceApi getEduMobileApiService() {
        return (CoursePriceApi) this.eduMobileApiService.getValue();
    }

    private final LiveApi getMobileApiService() {
        return (LiveApi) this.mobileApiService.getValue();
    }

    /**
     * Start (Monday 01:01) and end (one week later) of the week shifted by weekOffset, as millisecond strings;
     * both are null when weekOffset is 0.
     */
    private final Pair<String, String> getWeekTimeRange(int weekOffset) {
        String start;
        String end;
        // Offset 0 sends no bounds, and both nulls are passed straight to getLiveV4TimeTable.
        if (weekOffset == 0) {
            start = null;
            end = null;
        } else {
            Calendar calendar = Calendar.getInstance();
            // With Monday as the first day of the week, setting DAY_OF_WEEK to MONDAY below snaps
            // back to the Monday of the shifted week, even from a Sunday.
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            // This shifts whole weeks; -1 moves to last week.
            calendar.add(Calendar.WEEK_OF_MONTH, weekOffset);
            // Monday 01:01:00.000.
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            calendar.set(Calendar.HOUR_OF_DAY, 1);
            calendar.set(Calendar.MINUTE, 1);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            start = String.valueOf(calendar.getTimeInMillis());
            // Example: offset -1 gives start = last week's Monday 01:01:00.000 and end = this
            // week's Monday 01:01:00.000, both as epoch-millisecond strings.
            calendar.add(Calendar.WEEK_OF_MONTH, 1);
            end = String.valueOf(calendar.getTimeInMillis());
        }
        return new Pair<>(start, end);
    }

    @NotNull
    public final MutableLiveData<List<LiveEntity.LiveItem>> getLiveItemBeanMutableLiveData() {
        return this.liveItemBeanMutableLiveData;
    }

    public final int getWeekOffset() {
        return this.weekOffset;
    }

    @NotNull
    public final MutableLiveData<StateFrameLayout.ViewState> getViewStateMutableLiveData() {
        return this.viewStateMutableLiveData;
    }

    public final void requestWatchProgress() {
        // Both outcomes end in watchProgressLiveData. Errors are not logged and post the same
        // (false, "") as a hidden notice, so observers cannot tell the two apart.
        addDisposable(getEduMobileApiService().getMobileUserProgress(getAppInfoBridge().getUserInfo().getUsername(), getAppInfoBridge().getProductInfo().getProductType()).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                watchProgress -> onWatchProgressLoaded(this, watchProgress),
                throwable -> onWatchProgressError(this, throwable)));
    }

    private static final void onWatchProgressLoaded(CourseViewModel courseViewModel, WatchProgress watchProgress) {
        MutableLiveData<Pair<Boolean, String>> liveData = courseViewModel.getWatchProgressLiveData();
        boolean isNeedShow = watchProgress.isNeedShow();
        // Example: isNeedShow true with content c posts (true, c), while false posts (false, "")
        // and ignores content.
        Pair<Boolean, String> result = isNeedShow ? Pair.create(Boolean.TRUE, watchProgress.content) : Pair.create(Boolean.FALSE, "");
        liveData.setValue(result);
    }

    private static final void onWatchProgressError(CourseViewModel courseViewModel, Throwable th) {
        courseViewModel.getWatchProgressLiveData().setValue(Pair.create(Boolean.FALSE, ""));
    }

    @NotNull
    public final MutableLiveData<Pair<Boolean, String>> getWatchProgressLiveData() {
        return this.watchProgressLiveData;
    }

    public final void subscribeUserAndProduct() {
        // Uses the RxJava 1 main-thread scheduler and addSubscription, while the API calls use
        // RxJava 2 and addDisposable.
        addSubscription(getAppInfoBridge().observeUserAndProduct().observeOn(AndroidSchedulers.mainThread()).subscribe(
                pair -> onUserAndProductChanged(this, pair)));
    }

    private static final void onUserAndProductChanged(CourseViewModel courseViewModel, Pair pair) {
        // Mask 1 selects the default offset 0, so any user or product change resets the timetable
        // to the current week before progress is fetched again.
        loadLives$default(courseViewModel, 0, 1, null);
        courseViewModel.requestWatchProgress();
    }

    public final void loadLives(int weekOffset) {
        this.weekOffset = weekOffset;
        Pair<String, String> timeRange = getWeekTimeRange(weekOffset);
        // Set synchronously on the calling thread, and MutableLiveData.setValue requires the main
        // thread, so loadLives must be called there.
        this.viewStateMutableLiveData.setValue(StateFrameLayout.ViewState.LOADING);
        // prepareLiveEntity runs in map, upstream of observeOn, so item paths are filled in before
        // the main-thread callbacks see the entity.
        addDisposable(getMobileApiService().getLiveV4TimeTable(getAppInfoBridge().getProductInfo().getProductType(), getAppInfoBridge().getUserInfo().getUsername(), timeRange.first, timeRange.second).map(
                liveEntity -> prepareLiveEntity(liveEntity)).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                liveEntity -> onLivesLoaded(this, liveEntity),
                throwable -> onLivesError(this, throwable)));
    }

    private static final LiveEntity prepareLiveEntity(LiveEntity liveEntity) {
        if (!CollectionUtils.isEmpty(liveEntity.getList())) {
            Iterator<LiveEntity.LiveItem> it = liveEntity.getList().iterator();
            while (it.hasNext()) {
                LiveEntity.LiveItem next = it.next();
                // Plain concatenation with no separator: basepath "b/" and teacherImg "t.png" give
                // "b/t.png". Items are changed in place and the same entity is returned.
                next.setTeacherImgPath(liveEntity.getBasepath() + next.getTeacherImg());
                next.setBasepath(liveEntity.getBasepath());
            }
        }
        return liveEntity;
    }

    private static final void onLivesLoaded(CourseViewModel courseViewModel, LiveEntity liveEntity) {
        if (CollectionUtils.isEmpty(liveEntity.getList())) {
            courseViewModel.getViewStateMutableLiveData().setValue(StateFrameLayout.ViewState.EMPTY);
        } else {
            courseViewModel.getViewStateMutableLiveData().setValue(StateFrameLayout.ViewState.CONTENT);
            courseViewModel.getLiveItemBeanMutableLiveData().setValue(liveEntity.getList());
        }
    }

    private static final void onLivesError(CourseViewModel courseViewModel, Throwable th) {
        // Only the localized message is logged, and String.valueOf turns a null message into
        // "null" rather than failing.
        Log.e("CourseViewModel", String.valueOf(th.getLocalizedMessage()));
        courseViewModel.getViewStateMutableLiveData().setValue(StateFrameLayout.ViewState.NET_ERROR);
    }

    /**
     * Default-argument bridge: bit 0 of mask replaces weekOffset with 0, and obj is ignored. For
     * example, mask 1 with weekOffset 3 loads week 0, while mask 0 loads week 3.
     */
    public static void loadLives$default(CourseViewModel courseViewModel, int weekOffset, int mask, Object obj) {
        if ((mask & 1) != 0) {
            weekOffset = 0;
        }
        courseViewModel.loadLives(weekOffset);
    }

    public final void setWatchProgressLiveData(@NotNull MutableLiveData<Pair<Boolean, String>> watchProgressLiveData) {
        this.watchProgressLiveData = watchProgressLiveData;
    }

    @NotNull
    public final Application getApp() {
        return this.app;
    }

    public final void setWeekOffset(int weekOffset) {
        // Changes the stored offset only; nothing reloads until loadLives is called, which
        // overwrites it again.
        this.weekOffset = weekOffset;
    }
}
