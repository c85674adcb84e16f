/*
 * Backs the course shopping-guide screen: it fetches a guide for a price id and the current
 * username, prepares its chapters off the main thread, and publishes a loading state and the
 * result through LiveData. loadShoppingGuide must succeed before selectChapter is called, because
 * selectChapter reads the guide held in courseShoppingGuideLiveData and throws if none is there.
 * selectChapter then publishes the chapter to play: either one found by category index and name,
 * or a one-video chapter built from the guide's default video. The API service and the app info
 * bridge are created lazily on first use.
 */
package com.tellenix.ixbebex.course.videoguide;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.pokercc.views.StateFrameLayout;
import com.tellenix.bean.CourseShoppingGuideBean;
import com.tellenix.contract.AppComponent;
import com.tellenix.contract.communicate.IAppInfoBridge;
import com.tellenix.contract.viewmodel.BaseViewModel;
import com.tellenix.util.Logger;
import com.tellenix.ixbebex.course.api.ShoppingGuideApiService;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 描述:课程导购页面的vm
 */
public final class CourseGuideViewModel extends BaseViewModel {
    @NotNull
    private final Application application;
    /**
     * Built on first use by CourseEduApiServiceProvider.
     */
    @NotNull
    private final Lazy courseEduApiService;
    @NotNull
    private final Lazy appInfoBridge;
    /**
     * Holds LOADING, EMPTY, CONTENT or NET_ERROR as set by loadShoppingGuide.
     */
    @NotNull
    private final MutableLiveData<StateFrameLayout.ViewState> viewStateLiveData;
    @NotNull
    private final MutableLiveData<CourseShoppingGuideBean> courseShoppingGuideLiveData;
    /**
     * The chapter the player should show; null when the lookup in selectChapter fails or finds no
     * match.
     */
    @NotNull
    private final MutableLiveData<CourseShoppingGuideBean.VideoCategory.ChaptersBean> playingChapterLiveData;
    @NotNull
    private final MutableLiveData<Integer> buyButtonClickedLiveData;

    public CourseGuideViewModel(@NotNull Application app) {
        super(app);
        this.courseEduApiService = LazyKt.lazy(CourseEduApiServiceProvider.INSTANCE);
        // The lambda reads the application field, which is only assigned at the end of the
        // constructor; this works only because lazy runs the lambda on first access, after
        // construction has finished.
        this.appInfoBridge = LazyKt.lazy(new Function0<IAppInfoBridge>() {
            @Override
            public IAppInfoBridge invoke() {
                return AppComponent.obtain(application).getAppInfoBridge();
            }
        });
        this.viewStateLiveData = new MutableLiveData();
        this.courseShoppingGuideLiveData = new MutableLiveData();
        this.playingChapterLiveData = new MutableLiveData();
        this.buyButtonClickedLiveData = new MutableLiveData();

        this.application = app;
    }

    private final ShoppingGuideApiService getCourseEduApiService() {
        return (ShoppingGuideApiService) this.courseEduApiService.getValue();
    }

    private final IAppInfoBridge getAppInfoBridge() {
        return (IAppInfoBridge) this.appInfoBridge.getValue();
    }

    /**
     * Prepares a freshly fetched guide in place: a null category list becomes an empty list.
     * Otherwise each chapter gets its category's parentId and is flagged isAudition when at least
     * one of its videos allows audition. The flag is only ever set to true here, never cleared.
     */
    private final void initChapters(@NotNull CourseShoppingGuideBean bean) {
        List<CourseShoppingGuideBean.VideoCategory> videos;
        if (bean.getVideos() == null) {
            bean.setVideos(new ArrayList());
        } else {
            videos = bean.getVideos();
            if (videos == null) {
                Intrinsics.throwNpe();
            }

            // link each chapter to its category and mark chapters containing an audition video
            for (CourseShoppingGuideBean.VideoCategory category : videos) {
                for (CourseShoppingGuideBean.VideoCategory.ChaptersBean chapter : category.getChapters()) {
                    chapter.parentId = category.getParentId();
                    for (CourseShoppingGuideBean.VideoCategory.ChaptersBean.VideoItemBean videoItem : chapter.getVideos()) {
                        if (videoItem.enableAudition()) {
                            chapter.isAudition = true;
                            // One audition video is enough, so the chapter's remaining videos are
                            // skipped.
                            break;
                        }

                    }

                }

            }
        }
    }

    /**
     * Reports progress through viewStateLiveData: LOADING first, then EMPTY for a null result,
     * CONTENT plus the guide, or NET_ERROR on any error. Call it on the main thread, since
     * LiveData.setValue requires that.
     */
    public final void loadShoppingGuide(@NotNull String priceId) {
        this.viewStateLiveData.setValue(StateFrameLayout.ViewState.LOADING);
        // The request carries the current user's username from the app info bridge, and the
        // subscription is registered through addDisposable.
        addDisposable(this.getCourseEduApiService().getShoppingGuide(priceId, this.getAppInfoBridge().getUserInfo().getUsername())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(it -> {
                    initChapters(it);
                    return it;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it == null) {
                        this.viewStateLiveData.setValue(StateFrameLayout.ViewState.EMPTY);
                    } else {
                        this.viewStateLiveData.setValue(StateFrameLayout.ViewState.CONTENT);
                        this.courseShoppingGuideLiveData.setValue(it);
                    }
                }, throwable -> this.viewStateLiveData.setValue(StateFrameLayout.ViewState.NET_ERROR)));
    }

    /**
     * Precondition: a guide has been loaded; otherwise a NullPointerException is thrown.
     */
    public final void selectChapter(boolean isVideoList, int leftIndex, @NotNull String chapterName) {

        CourseShoppingGuideBean courseShoppingGuideBean = courseShoppingGuideLiveData.getValue();
        if (courseShoppingGuideBean == null) {
            Intrinsics.throwNpe();
        }

        // When isVideoList is true, any exception from findChapter, such as an out-of-range
        // leftIndex, is logged and null is published instead.
        if (isVideoList) {
            CourseShoppingGuideBean.VideoCategory.ChaptersBean chapter2Select = null;
            try {
                chapter2Select = findChapter(courseShoppingGuideBean, leftIndex, chapterName);
            } catch (Exception e) {
                Logger.error("获取试听列表异常了===>", e);
            }
            this.playingChapterLiveData.setValue(chapter2Select);
        } else {
            // wrap the default video into a single-video chapter
            CourseShoppingGuideBean.VideoCategory.ChaptersBean.VideoItemBean videoItem = new CourseShoppingGuideBean.VideoCategory.ChaptersBean.VideoItemBean();
            // Builds a chapter with id 1 whose only video is the guide's default video, with
            // playControl 1 and title defVideoName.
            videoItem.setPlayControl(1);
            videoItem.setPolyvId(courseShoppingGuideBean.getDefVideo());
            videoItem.setTitle(courseShoppingGuideBean.getDefVideoName());
            List videos = CollectionsKt.listOf(videoItem);
            CourseShoppingGuideBean.VideoCategory.ChaptersBean defaultChapter = new CourseShoppingGuideBean.VideoCategory.ChaptersBean();
            defaultChapter.setCharpterId(1);
            defaultChapter.setCharpterName(courseShoppingGuideBean.getDefVideoName());
            defaultChapter.setVideos(videos);
            this.playingChapterLiveData.setValue(defaultChapter);
        }
    }

    /**
     * Searches only the category at leftIndex and returns the first chapter whose name equals
     * chapterName, or null if none matches. Example: leftIndex 1 with chapterName "Intro" scans
     * just the second category. Under Intrinsics.areEqual, two null names also count as equal.
     */
    private final CourseShoppingGuideBean.VideoCategory.ChaptersBean findChapter(CourseShoppingGuideBean courseShoppingGuideBean, int leftIndex, String chapterName) {
        List<CourseShoppingGuideBean.VideoCategory> videoCategories = courseShoppingGuideBean.getVideos();
        if (videoCategories == null) {
            Intrinsics.throwNpe();
        }

        List<CourseShoppingGuideBean.VideoCategory.ChaptersBean> chapters = videoCategories.get(leftIndex).getChapters();

        for (CourseShoppingGuideBean.VideoCategory.ChaptersBean chapter : chapters) {
            if (Intrinsics.areEqual(chapter.getCharpterName(), chapterName)) {
                return chapter;
            }
        }

        return null;
    }

    @NotNull
    public final MutableLiveData<StateFrameLayout.ViewState> getViewStateLiveData() {
        return this.viewStateLiveData;
    }

    @NotNull
    public final MutableLiveData<CourseShoppingGuideBean> getCourseShoppingGuideLiveData() {
        return this.courseShoppingGuideLiveData;
    }

    @NotNull
    public final MutableLiveData<CourseShoppingGuideBean.VideoCategory.ChaptersBean> getPlayingChapterLiveData() {
        return this.playingChapterLiveData;
    }

    @NotNull
    public final MutableLiveData<Integer> getBuyButtonClickedLiveData() {
        return this.buyButtonClickedLiveData;
    }
}
