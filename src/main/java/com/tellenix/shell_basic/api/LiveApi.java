/*
 * Retrofit interface for live-lesson and course endpoints. It covers the v4 timetable and price/ad
 * pages, class lookup, live reservations, notice switches, the exam countdown, the product list,
 * gift packages and permission checks. Return types mix RxJava 1 Observable, RxJava 2 Single and
 * one RxJava 2 Observable, so callers must use the matching RxJava version to subscribe. Methods
 * returning ResponseBody hand back the raw body undecoded, and the caller must read it. Every
 * method except insertLiveAppointment and saveNoticeSwitch adds Cache-Control:no-store.
 */
package com.tellenix.shell_basic.api;

import com.tellenix.bean.mycourse.MyCourseBean;
import com.tellenix.shell_basic.bean.AccurateTopic;
import com.tellenix.shell_basic.bean.AskLiveLessonRoleResponse;
import com.tellenix.shell_basic.bean.ClassIdBean;
import com.tellenix.shell_basic.bean.CoursePageInfo;
import com.tellenix.shell_basic.bean.ExamRemaining;
import com.tellenix.shell_basic.bean.LiveRemidBean;
import com.tellenix.shell_basic.bean.LiveReservation;
import com.tellenix.shell_basic.bean.NewGiftBean;
import com.tellenix.shell_basic.bean.ProductList;
import com.tellenix.shell_basic.bean.SkillExamShowBean;
import com.tellenix.shell_basic.beankt.LiveEntity;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface LiveApi {

    String BASE_URL = "http://mobile.example";

    /**
     * v4 form of CoursePriceApi.getLiveTimeTable. It takes the same path and query parameters but
     * decodes into LiveEntity and emits a single result.
     */
    @Headers("Cache-Control:no-store")
    @GET("/xtk/v4/timeTable/{productType}.do")
    Single<LiveEntity> getLiveV4TimeTable(
            @Path("productType") String productType,
            @Query("username") String username,
            @Query("from") String start,
            @Query("to") String end);



    @Headers("Cache-Control:no-store")
    @POST("/course/showClass.do")
    Single<MyCourseBean> showClass(
            @Query("productType") String productType,
            @Query("username") String username);


    /**
     * The path ends in a bare question mark. Retrofit adds the productType and username query
     * entries after it.
     */
    @GET("/tiku/getJzyt.do?")
    @Headers("Cache-Control:no-store")
    Observable<AccurateTopic> getAccurateTopic(@Query("productType") String productType,
                                               @Query("username") String username);

    /**
     * v4 counterpart of CoursePriceApi.getPricesAndAdsV3. It uses the same parameters and the same
     * CoursePageInfo result type.
     */
    @Headers("Cache-Control:no-store")
    @GET("/xtk/v4/pricesAndAds.do")
    Observable<CoursePageInfo> getPricesAndAdsV4(@Query("productType") String productType,
                                                 @Query("username") String username);



    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path, not its
     * host root. The reply comes back as a raw ResponseBody.
     */
    @POST("activity/insertliveapt.do")
    Observable<ResponseBody> insertLiveAppointment(@Query("username") String username, @Query("class_id") String classID);

    /**
     * The username goes into the URL path, not the query string. It is the only input.
     */
    @Headers("Cache-Control:no-store")
    @GET("/xtk/{username}/getNoticeSwitch.do")
        //获取直播提醒需要的一些数据(手机号，开关状态)
    Observable<LiveRemidBean> getNoticeSwitch(@Path("username") String username);

    /**
     * 获取考试时间
     */
    @Headers("Cache-Control:no-store")
    @GET("/countdown/get.do")
    Observable<ExamRemaining> getCountdown(@Query("productType") String productType);


    /**
     * 预约直播
     */
    @Headers("Cache-Control:no-store")
    @GET("/mobileUser/{username}/{liveLessonId}/{ShareUserName}/insertliveapt.do")
    Observable<LiveReservation> insertLiveReservation(@Path("username") String user,
                                                      @Path("liveLessonId") String liveLessonId,
                                                      @Path("ShareUserName") String userName);

    /**
     * Also relative to the base URL's path. The boolean is written as "true" or "false" under the
     * query name trunOn, taken as it stands.
     */
    @POST("xtk/{username}/saveNoticeSwitch.do")
        //预约提醒开关
    Observable<LiveRemidBean> saveNoticeSwitch(@Path("username") String username, @Query(value = "trunOn") boolean isOpen);

    /**
     * 获取所有产品
     */
    @Headers("Cache-Control:no-store")
    @GET("/mobileUser/getProductRelation.do")
    io.reactivex.Observable<ProductList> getProductRelation();

    /**
     * 获取专属礼包
     */
    @Headers("Cache-Control:no-store")
    @GET("/mobileUser/share/getExclusivePackage.do")
    Observable<NewGiftBean> getExclusivePackage(@Query("phone") String phone);


    /**
     * All four values are path segments, so none may be null. LiveViewModel.askLiveLessonRole
     * swaps a null phone for an empty string before calling.
     */
    @Headers("Cache-Control:no-store")
    @GET("/mobileUser/{username}/{liveLessonId}/{phone}/{productType}/vali.do")
    Observable<AskLiveLessonRoleResponse> validateLiveLessonRole(@Path("username") String username,
                                                                 @Path("liveLessonId") String liveLessonId,
                                                                 @Path("phone") String phone,
                                                                 @Path("productType") String productType);


    /**
     * Sends username before productType, the reverse of most methods here, so callers must keep
     * the argument order.
     */
    @Headers("Cache-Control:no-store")
    @GET("/practicalSkills/getPracticalSkillsTestAuthorityV2.do")
    Observable<SkillExamShowBean> getPracticalSkillsTestAuthority(@Query("username") String username,
                                                                  @Query("productType") String productType);

    /**
     * v2 of insertLiveReservation. It takes the same three path segments under a /v2 prefix and
     * decodes the same LiveReservation type.
     */
    @Headers("Cache-Control:no-store")
    @GET("/mobileUser/v2/{username}/{liveLessonId}/{ShareUserName}/insertliveapt.do")
    Observable<LiveReservation> insertLiveReservationV2(@Path("username") String username,
                                                        @Path("liveLessonId") String liveLessonId,
                                                        @Path("ShareUserName") String userName);


    /**
     * Maps a product type and a ccId to a ClassIdBean. findClassIdV2 adds a chapter id.
     */
    @Headers("Cache-Control:no-store")
    @POST("/course/findClassId.do")
    Observable<ClassIdBean> findClassId(@Query("productType") String productType,
                                        @Query("ccId") String ccId);



    /**
     * Extends findClassId with an int chapter id under the query name charpterId, as spelled.
     */
    @Headers("Cache-Control:no-store")
    @POST("/course/findClassIdV2.do")
    Observable<ClassIdBean> findClassIdV2(@Query("productType") String productType,
                                          @Query("ccId") String ccId,
                                          @Query("charpterId") int charpterId);



    /**
     * Relative path like insertLiveAppointment. It sends four query values and returns the raw
     * body.
     */
    @GET("activity/listenClassAble.do")
    @Headers("Cache-Control:no-store")
    Observable<ResponseBody> listenClassAble(@Query("username") String username,
                                             @Query("class_id") String classID,
                                             @Query("activity_name") String activityName,
                                             @Query("product_type") String productType);
}
