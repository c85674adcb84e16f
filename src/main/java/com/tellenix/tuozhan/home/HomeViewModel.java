/*
 * Holds home-page data for the current user and product: product info, the course and ad page from
 * the server with its view state, and three progress cards built from the installed bank and saved
 * progress. Each user-or-product emission reloads both; the server load goes through Retrofit and
 * reports LOADING, CONTENT, EMPTY or NET_ERROR, while the progress build runs on an io thread and
 * reads ChapterInfo.xml and the Room progress table.
 */
package com.tellenix.tuozhan.home;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.pokercc.views.StateFrameLayout;
import com.tellenix.bean.topicInfo.DoTopicInfo;
import com.tellenix.bean.xml.Chapter;
import com.tellenix.bean.xml.Exam;
import com.tellenix.bean.xml.TKItem;
import com.tellenix.bean.xml.UnitTopicBean;
import com.tellenix.contract.AppComponent;
import com.tellenix.contract.communicate.IAppInfoBridge;
import com.tellenix.contract.communicate.IProductInfoManager;
import com.tellenix.contract.viewmodel.BaseViewModel;
import com.tellenix.database.TopicCountHelper;
import com.tellenix.enumerate.DoTopicInfoSerializeType;
import com.tellenix.func.resource.ResourceChecker;
import com.tellenix.ixbebex.topic.PageSet;
import com.tellenix.shell_basic.RetrofitServiceHolder;
import com.tellenix.shell_basic.bean.CoursePageInfo;
import com.tellenix.topic.db.ChapterRecorderDao;
import com.tellenix.topic.db.TopicDatabase;
import com.tellenix.topicbank.TopicBankManager;
import com.tellenix.tuozhan.R;
import com.tellenix.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页数据：当前科目，科目的课程与广告位(服务端)及其加载状态，三类题目各自的题数与已做题数(已安装的题库)
 */
public final class HomeViewModel extends BaseViewModel {
    /**
     * Indexed by PageSet ordinal, so titles must follow PageSet order and cover every PageSet
     * value; an extra PageSet would throw ArrayIndexOutOfBoundsException in topicPages.
     */
    private static final int[] TOPIC_TITLES = {R.string.chapter_practice, R.string.practice_exams, R.string.calendar_years_exams};
    private final IAppInfoBridge appInfoBridge;
    final MutableLiveData<IProductInfoManager.IProductInfo> productLiveData = new MutableLiveData<>();
    final MutableLiveData<StateFrameLayout.ViewState> viewStateLiveData = new MutableLiveData<>();
    final MutableLiveData<CoursePageInfo> coursePageLiveData = new MutableLiveData<>();
    final MutableLiveData<List<TopicPage>> topicPagesLiveData = new MutableLiveData<>();

    /**
     * 一类题目(PageSet)
     */
    static final class TopicPage {
        final PageSet pageSet;
        final String title;
        final int total;
        final int done;

        TopicPage(PageSet pageSet, String title, int total, int done) {
            this.pageSet = pageSet;
            this.title = title;
            this.total = total;
            this.done = done;
        }
    }

    public HomeViewModel(@NonNull Application app) {
        super(app);
        appInfoBridge = AppComponent.obtain(app).getAppInfoBridge();
    }

    /**
     * 当前用户与科目立即发出一次，之后每次变化都重新加载
     */
    void subscribeUserAndProduct() {
        addSubscription(appInfoBridge.observeUserAndProduct().observeOn(AndroidSchedulers.mainThread()).subscribe(pair -> {
            productLiveData.setValue(pair.second);
            loadCourses();
            loadTopics();
        }));
    }

    void loadCourses() {
        // LOADING is set first, so the fragment's state page and refresh spinner see each load
        // start.
        viewStateLiveData.setValue(StateFrameLayout.ViewState.LOADING);
        addSubscription(RetrofitServiceHolder.getInstance(getContext()).getLiveApi()
                .getPricesAndAdsV4(appInfoBridge.getProductInfo().getProductType(), appInfoBridge.getUserInfo().getUsername())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    coursePageLiveData.setValue(info);
                    // No prices shows EMPTY even when ads came back; any error shows NET_ERROR.
                    viewStateLiveData.setValue(CollectionUtils.isEmpty(info.getPrices())
                            ? StateFrameLayout.ViewState.EMPTY : StateFrameLayout.ViewState.CONTENT);
                }, e -> viewStateLiveData.setValue(StateFrameLayout.ViewState.NET_ERROR)));
    }

    void loadTopics() {
        // Runs on an io thread since topicPages parses XML and queries Room; a failure is dropped
        // and the last cards stay.
        addSubscription(Observable.fromCallable(this::topicPages).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(topicPagesLiveData::setValue, e -> {
                }));
    }

    /**
     * 题库未安装时各类都是0题
     */
    private List<TopicPage> topicPages() {
        Context context = getContext();
        String productType = appInfoBridge.getProductInfo().getProductType();
        String username = appInfoBridge.getUserInfo().getUsername();
        boolean installed = ResourceChecker.isInstalled(context, productType);
        List<Chapter> chapters = installed ? TopicBankManager.getInstance(context).getChapters() : Collections.emptyList();
        ChapterRecorderDao records = TopicDatabase.getInstance(context).chapterRecorderDao();
        List<TopicPage> pages = new ArrayList<>();
        for (PageSet pageSet : PageSet.values()) {
            // Chapter n of the bank is the page for the PageSet with ordinal n; when the bank has
            // fewer pages, that set gets no items and zero done.
            Chapter chapter = pageSet.ordinal() < chapters.size() ? chapters.get(pageSet.ordinal()) : null;
            List<TKItem> items = new ArrayList<>();
            DoTopicInfoSerializeType mode = DoTopicInfoSerializeType.EXAM;
            // FREE_TOPIC counts the section items, saved in PRACTICE mode; the other sets count
            // each exam's tests, saved in EXAM mode.
            if (chapter != null && pageSet == PageSet.FREE_TOPIC) {
                mode = DoTopicInfoSerializeType.PRACTICE;
                for (UnitTopicBean section : chapter.getSections()) {
                    items.addAll(section.getItems());
                }
            } else if (chapter != null) {
                for (Exam exam : chapter.getExams()) {
                    items.addAll(exam.getTests());
                }
            }
            int done = 0;
            for (TKItem item : items) {
                // Each item is looked up by the key its progress is saved under: user, product,
                // mode id and the item id as a string.
                DoTopicInfo info = records.query(username, productType, mode.getLocalId(), String.valueOf(item.getId()));
                // Done counts answered questions, e.g. records of 20 with 5 unanswered and 10 with
                // 0 unanswered plus one item without a record give 15 + 10 + 0 = 25.
                done += info == null ? 0 : info.getTopicCount() - info.getNotAnswerCount();
            }
            pages.add(new TopicPage(pageSet, context.getString(TOPIC_TITLES[pageSet.ordinal()]),
                    installed ? TopicCountHelper.getPageTopicCount(context, pageSet.getValue()) : 0, done));
        }
        return pages;
    }
}
