/*
 * Retrofit interface for the course-price service: live timetables, test papers, news pages, watch
 * progress, price and ad slots, and WeChat follow and notice status. Calling a method only builds
 * a request; the RxJava 2 Single or RxJava 1 Observable it returns sends it when subscribed. Most
 * methods add the header Cache-Control:no-store, so an HTTP cache will not store those responses.
 * The two ad lookups on pricead.do do not add it. Every parameter travels as a query string entry
 * or a path segment, and none of them as a request body.
 */
package com.tellenix.shell_basic.api;

import com.tellenix.bean.wechat.WeChatFollowNewBean;
import com.tellenix.bean.wechat.WeChatFollowStatus;
import com.tellenix.shell_basic.bean.AdInfo;
import com.tellenix.shell_basic.bean.CourseInfo;
import com.tellenix.shell_basic.bean.CoursePageInfo;
import com.tellenix.shell_basic.bean.DailyTrainingInfo;
import com.tellenix.shell_basic.bean.LivePageBean;
import com.tellenix.shell_basic.bean.NewsPageBean;
import com.tellenix.shell_basic.bean.TopicPriceBean;
import com.tellenix.shell_basic.bean.WatchProgress;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * API接口
 */
public interface CoursePriceApi {
    String EMPTY = "";

    /**
     * Takes the same three query parameters as cancelNotice and checkOpenCourseNotice, so one
     * caller can pass the same values to all three WeChat endpoints.
     */
    @GET("/web/weChat/front/check/follow/status")
    @Headers("Cache-Control:no-store")
    Single<WeChatFollowNewBean> checkFollowStatus(@Query("subjectType") String subjectType, @Query("mobile") String mobile, @Query("noticeTypeStr") String noticeTypeStr);

    /**
     * 课表
     */
    @Headers("Cache-Control:no-store")
    @GET("/xtk/v2/timeTable/{productType}.do")
    Observable<LivePageBean> getLiveTimeTable(@Path("productType") String productType,
                                              @Query("username") String username,
                                              @Query("from") String start,
                                              @Query("to") String end);

    /**
     * Returns the same LivePageBean as getLiveTimeTable but sends no date range. LiveViewModel
     * falls back to it when the ranged list comes back empty and refreshOnEmpty is set.
     */
    @Headers("Cache-Control:no-store")
    @GET("/xtk/timeTable/page/{productType}.do")
    Observable<LivePageBean> getTimeTablePage(@Path("productType") String productType,
                                              @Query("username") String username);

    /**
     * productType fills the {productType} path segment, so the value must be valid inside a URL
     * path.
     */
    @Headers("Cache-Control:no-store")
    @GET("/testpaper/{productType}.do")
    Observable<DailyTrainingInfo> getTestPaper(@Path("productType") String productType,
                                               @Query("username") String username);

    /**
     * pageNo is an int, so it is always sent, and Retrofit writes it in decimal.
     */
    @Headers("Cache-Control:no-store")
    @GET("/qinfomation/{productType}.do")
    Observable<NewsPageBean> getNewsPage(@Path("productType") String productType,
                                         @Query("username") String username, @Query("pageNo") int pageNo);

    /**
     * The phone and the product type go out under the server's own names, queryByPhone and
     * queryProductType, not the Java parameter names.
     */
    @GET("/front/getMobileUserProgress.do")
    @Headers("Cache-Control:no-store")
    Single<WatchProgress> getMobileUserProgress(@Query("queryByPhone") String phone, @Query("queryProductType") String productType);

    /**
     * The path already holds type=small, and Retrofit appends productType and username after it.
     * No no-store header is added here.
     */
    @GET("/xtk/pricead.do?type=small")
    Observable<AdInfo> getSmallPriceAd(@Query("productType") String productType,
                                       @Query("username") String username);

    /**
     * 获取课程、广告位信息
     */
    @Headers("Cache-Control:no-store")
    @GET("/xtk/v3/pricesAndAds.do")
    Observable<CoursePageInfo> getPricesAndAdsV3(@Query("productType") String productType,
                                                 @Query("username") String username);

    /**
     * 获取课程、广告位信息
     */
    @GET("/xtk/v2/pricesAndAds.do")
    @Headers("Cache-Control:no-store")
    Observable<CourseInfo> getPricesAndAds(@Query("productType") String productType, @Query("username") String username);

    /**
     * Sends only the product type, with no user, and emits a single TopicPriceBean.
     */
    @GET("/xtk/price.do")
    @Headers("Cache-Control:no-store")
        // 获取产品信息
    Single<TopicPriceBean> getPrice(@Query("productType") String productType);

    /**
     * 取消公众号通知
     */
    @GET("/web/weChat/front/cancel/notice")
    @Headers("Cache-Control:no-store")
    Single<WeChatFollowStatus>cancelNotice(@Query("subjectType") String subjectType, @Query("mobile") String mobile, @Query("noticeTypeStr") String noticeTypeStr);

    /**
     * Same endpoint as getSmallPriceAd but without type=small and without the no-store header.
     */
    @GET("/xtk/pricead.do")
        // 查询广告位信息
    Observable<AdInfo> getPriceAd(@Query("productType") String productType,
                                  @Query("username") String username);

    /**
     * 检测是否添加开课提醒
     */
    @GET("/web/weChat/front/check/open/course/notice")
    @Headers("Cache-Control:no-store")
    Single<WeChatFollowStatus>checkOpenCourseNotice(@Query("subjectType") String subjectType, @Query("mobile") String mobile, @Query("noticeTypeStr") String noticeTypeStr);

}
