/*
 * Loads the user's courses and publishes them to the UI through LiveData, along with a loading,
 * empty, content or error view state. The course data is wrapped with the position of the
 * last-played class and chapter. loadMyCourse first fetches the last video record, then gets the
 * course bean from the inner cache loader or the network. It then annotates each chapter with its
 * class and local play history on an IO thread, and posts the result on the main thread. The last
 * record sits in a volatile field that the pipeline writes and the wrapper builder reads. The
 * cache loader keeps the latest network bean so later reloads can skip the request.
 */
package com.tellenix.ixbebex.course.mycourse;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.pokercc.views.StateFrameLayout;
import com.tellenix.bean.mycourse.MyCourseBean;
import com.tellenix.contract.AppComponent;
import com.tellenix.contract.communicate.IAppInfoBridge;
import com.tellenix.contract.communicate.ICourseDataManager;
import com.tellenix.contract.util.CommonUtil;
import com.tellenix.contract.viewmodel.BaseViewModel;
import com.tellenix.video.db.VideoDBManager;
import com.tellenix.video.model.VideoPlayInfoBean;
import com.tellenix.ixbebex.course.api.MyCourseApiService;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取我的课程数据，并记录选中的章节
 */
public final class MyCourseViewModel extends BaseViewModel {
    @NotNull
    private final Application app;

    /**
     * Resolved through CourseServiceSingleton on first getValue, so no API service is built until
     * a load actually needs the network.
     */
    @NotNull
    private final Lazy courseMobileApiService = LazyKt.lazy(CourseServiceSingleton.INSTANCE);

    private final Lazy appInfoBridge = LazyKt.lazy(new Function0<IAppInfoBridge>() {
        @Override
        public final IAppInfoBridge invoke() {
            return AppComponent.obtain(getApp()).getAppInfoBridge();
        }
    });
    @NotNull
    private final MutableLiveData<StateFrameLayout.ViewState> viewStateMutableLiveData = new MutableLiveData();

    /**
     * 记录用户最后一次操作的课程
     */
    @Nullable
    private volatile ICourseDataManager.IVideoRecorderInfo lastVideoRecorderInfo;

    /**
     * Receives a value only when the loaded data is non-empty; an empty result changes just the
     * view state, and observers keep whatever they last got.
     */
    @NotNull
    private final MutableLiveData<MyCourseWrapper> myCourseLiveData = new MutableLiveData();

    /**
     * 缓存数据
     */
    private final MyCourseCacheLoader myCourseCacheLoader = new MyCourseCacheLoader();

    public MyCourseViewModel(@NotNull Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        this.app = app;
    }

    private final IAppInfoBridge getAppInfoBridge() {
        return (IAppInfoBridge) this.appInfoBridge.getValue();
    }

    private final MyCourseApiService getCourseMobileApiService() {
        return (MyCourseApiService) this.courseMobileApiService.getValue();
    }

    @NotNull
    public final Application getApp() {
        return this.app;
    }

    @NotNull
    public final MutableLiveData<MyCourseWrapper> getMyCourseLiveData() {
        return myCourseLiveData;
    }

    @NotNull
    public final MutableLiveData<StateFrameLayout.ViewState> getViewStateLiveData() {
        return viewStateMutableLiveData;
    }

    /**
     * The first load bypasses the cache so the network is always hit once. Each later unit-change
     * event reloads from the cached bean, which rebuilds the wrapper against the newest last
     * record and local play data. Errors from the change stream are ignored.
     */
    public final void subscribeToUnitChanges() {
        loadMyCourse(false);
        addSubscription(getAppInfoBridge().obVideoRecorderUnitChange()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((collection) -> loadMyCourse(true), throwable -> {
                }));
    }

    /**
     * 加载课程数据，然后把数据封装到
     *
     * @see MyCourseWrapper
     */
    public final void loadMyCourse(boolean useCache) {
        // LiveData.setValue must run on the main thread, so this method must be called from it.
        viewStateMutableLiveData.setValue(StateFrameLayout.ViewState.LOADING);

        addSubscription(this.getAppInfoBridge().queryLastVideoRecordInfo()
                .observeOn(Schedulers.io())
                .flatMap((recorderInfo) -> {
                    // Stored before the course is loaded so that buildMyCourseWrapper, later in
                    // the same chain, reads the record belonging to this load.
                    lastVideoRecorderInfo = recorderInfo;
                    return myCourseCacheLoader.loadCourse(useCache);
                })
                .subscribeOn(Schedulers.io())
                .flatMap((myCourseBean) -> {
                    // Building the wrapper stays off the main thread because it queries the local
                    // video database once per chapter.
                    return Observable.just(buildMyCourseWrapper(myCourseBean));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((myCourseWrapper) -> {
                            // An empty wrapper also results from a bean without code "200", so a
                            // rejected response shows EMPTY, not an error.
                            if (CommonUtil.isEmpty(myCourseWrapper.getPageData())) {
                                Log.i("MyCourseViewModel", "获取到我的课程为空");
                                getViewStateLiveData().setValue(StateFrameLayout.ViewState.EMPTY);
                            } else {
                                Log.i("MyCourseViewModel", "获取到我的课程--->" + myCourseWrapper.getPageData().size());
                                getViewStateLiveData().setValue(StateFrameLayout.ViewState.CONTENT);
                                getMyCourseLiveData().setValue(myCourseWrapper);
                            }
                        },
                        (throwable) -> {
                            // Any failure in the chain, whether from the record query, the network
                            // or the database, is shown as NET_ERROR.
                            Log.i("MyCourseViewModel", "获取到我的课程失败:" + throwable.getLocalizedMessage());
                            getViewStateLiveData().setValue(StateFrameLayout.ViewState.NET_ERROR);
                        }));
    }

    /**
     * 为每个章节补充班次与播放记录，并定位最后一次播放所在的班次和章节
     */
    private final MyCourseWrapper buildMyCourseWrapper(MyCourseBean myCourseBean) {
        // Chapters are only annotated when there are classes and the response code is "200";
        // otherwise an empty wrapper at position 0/0 is returned.
        if (!CommonUtil.isEmpty(myCourseBean.classes) && Intrinsics.areEqual("200", myCourseBean.code)) {
            int index = 0;
            int chapterIndex = 0;
            int positionOfClass = 0;
            for (MyCourseBean.ClassBean classbean : myCourseBean.classes) {
                int positionOfChapter = 0;
                for (MyCourseBean.ClassBean.ChaptersBean chapters : classbean.chapters) {
                    chapters.classId = (classbean.classId);
                    chapters.className = (classbean.className);
                    // Reset first because a cached bean is the same object across reloads and
                    // would otherwise keep stale flags from an earlier build.
                    chapters.isLast = false;
                    VideoPlayInfoBean videoPlayInfoBean = VideoDBManager.getInstance(this.app)
                            .queryLastVideoPalyInfoByChapterId(String.valueOf(chapters.chapterId));
                    chapters.videoPlayInfoBean = (videoPlayInfoBean);
                    if (videoPlayInfoBean != null) {
                        int positionOfVideo = 0;
                        for (MyCourseBean.ClassBean.ChaptersBean.VideosBean videosBean : chapters.videos) {
                            // Incremented before the comparison, so positions are 1-based and
                            // match the count shown in the chapter row.
                            positionOfVideo++;
                            if (Intrinsics.areEqual(videoPlayInfoBean.getVideoId(), videosBean.polyvId)) {
                                // If several videos match, the last one wins. A record on the
                                // third video gives 3.
                                chapters.currentRecordIndex = (positionOfVideo);
                            }
                            // The last-played match is only checked inside chapters that have a
                            // local play record, so a chapter with no record is never flagged.
                            if (null != lastVideoRecorderInfo) {
                                ICourseDataManager.IVideoRecorderInfo iVideoRecorderInfo = lastVideoRecorderInfo;
                                // Case-sensitive comparison that tolerates null ids on either
                                // side.
                                if (StringsKt.equals(iVideoRecorderInfo == null ? null : iVideoRecorderInfo.getVideoId(), videosBean.polyvId, false)) {
                                    chapters.isLast = true;
                                    // Zero-based positions: a match in the second class's third
                                    // chapter gives index 1 and chapterIndex 2.
                                    index = positionOfClass;
                                    chapterIndex = positionOfChapter;
                                    Log.i("MyCourseViewModel", "最后一次播放的班次-->" + classbean.className);
                                    Log.i("MyCourseViewModel", "最后一次播放的章节-->" + chapters.title);
                                    Log.i("MyCourseViewModel", "最后一次播放的视频-->" + videosBean.title);
                                }
                            }
                        }
                    }
                    positionOfChapter++;
                }
                positionOfClass++;
            }

            List<MyCourseBean.ClassBean> classes = myCourseBean.classes;
            Intrinsics.checkNotNullExpressionValue(classes, "myCourseBean.classes");

            // With no last-played match the positions stay 0/0, pointing at the first chapter of
            // the first class.
            return new MyCourseWrapper(index, chapterIndex, classes);
        } else {
            return new MyCourseWrapper(0, 0, new ArrayList<>());
        }
    }


    /**
     * 我的课程缓存加载器
     */
    private final class MyCourseCacheLoader {
        @Nullable
        private volatile MyCourseBean myCourseBean;

        @Nullable
        public final MyCourseBean getMyCourseBean() {
            return myCourseBean;
        }

        public final void setMyCourseBean(@Nullable MyCourseBean myCourseBean) {
            this.myCourseBean = myCourseBean;
        }


        @NotNull
        public final Observable<MyCourseBean> loadCourse(boolean useCache) {
            // The cache is used only when the caller asks for it and a bean has already been
            // fetched; otherwise the network is queried.
            if (useCache && getMyCourseBean() != null) {
                return Observable.just(myCourseBean);
            } else {
                // The request uses the current product type and username. Every emitted bean
                // replaces the cached one before it reaches the rest of the load chain.
                return getCourseMobileApiService().getMyCourses(getAppInfoBridge().getProductInfo().getProductType(),
                        getAppInfoBridge().getUserInfo().getUsername()).doOnNext((bean) -> MyCourseViewModel.MyCourseCacheLoader.this.setMyCourseBean(bean));
            }
        }
    }

}
