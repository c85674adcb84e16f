/*
 * Declares the Retrofit endpoints on the shop host for prices and ads, lucky-buy codes, video play
 * records, daily tests, news, book orders and WeChat bind and follow checks. Return types mix
 * rx.Observable and rx.Single with io.reactivex types and a plain Call. The Retrofit instance that
 * builds this interface therefore needs call adapters for both RxJava generations. Many GETs carry
 * Cache-Control:no-store so an HTTP cache never answers them. Each @FormUrlEncoded POST declares
 * at least one @Field, which Retrofit requires for form bodies.
 */
package com.tellenix.net.api;

import com.tellenix.bean.Code;
import com.tellenix.bean.CourseShoppingGuideBean;
import com.tellenix.bean.FeedId;
import com.tellenix.bean.LuckBuyLatestLuckCodes;
import com.tellenix.bean.LuckyBuyUserCountBean;
import com.tellenix.bean.NewsDetailBean;
import com.tellenix.bean.NewsSearchBean;
import com.tellenix.bean.StuffOrderBean;
import com.tellenix.bean.SubmitDailyTrainResponse;
import com.tellenix.bean.TimeCodeResult;
import com.tellenix.bean.VideoHomePageBean;
import com.tellenix.bean.VideoPlayInfoFromServer;
import com.tellenix.bean.wechat.CheckFollowBean;
import com.tellenix.bean.wechat.WeChatOriginalId;
import com.tellenix.bean.wechat.WeChatScanBean;
import com.tellenix.page.book.shop.BookDetailBean;

import com.tellenix.util.HeaderAnnotations;


import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Single;

public interface ShopApi {

    /**
     * 获取价格信息详情
     *
     * @param priceId  priceId
     * @param username username
     */
    @GET("/xtk/prices/{priceId}.do?sdk=cc")
    @Headers("Cache-Control:no-store")
    Observable<CourseShoppingGuideBean> getPrice(@Path("priceId") String priceId, @Query("username") String username);

    /**
     * 获取福利支付的人数
     *
     * @param username 用户名
     * @return 支付人数
     */
    @GET("/xtk/oneprice/{username}/pay_no_distinct_cnt.do")
    Observable<LuckyBuyUserCountBean> getPayUserCount(@Path("username") String username);


    /**
     * As an interface field this is implicitly public static final. Every path here starts with
     * "/", so Retrofit resolves it against the host root, and any path segment added to this URL
     * would be dropped.
     */
    String BASE_URL = "http://www.shop-service.example";

    /**
     * Unlike the endpoints that hard-code no-store, the caller picks the cache directive here for
     * each call. A null value makes Retrofit leave the header out entirely.
     */
    @GET("/xtk/v2/pricesAndAds.do")
    Observable<VideoHomePageBean> getHomePage(@Query("productType") String productType,
                                              @Query("username") String username,
                                              @Header("Cache-Control") @HeaderAnnotations.CacheHeader String
                                                      cache);

    /**
     * productType and testId each travel twice, once in the path and once as a form field, through
     * separate parameters, so the caller fills both copies. Null field values are skipped by
     * Retrofit rather than sent as empty strings.
     */
    @FormUrlEncoded
    @POST("/testpaper/{productType}/{testId}.do")
    Observable<SubmitDailyTrainResponse> submitDailyTrain(@Path("productType") String productType,
                                                          @Path("testId") String path_test_id,
                                                          @Field("testId") String test_id,
                                                          @Field("username") String username,
                                                          @Field("productType") String field_product_type,
                                                          @Field("beginTime") String beginTime,
                                                          @Field("endTime") String endTime,
                                                          @Field("duration") String duration,
                                                          @Field("answers") String answers);

    /**
     * 获取视频播放的信息
     */
    @GET("/video/user/{username}.do")
    @Headers("Cache-Control:no-store")
    Call<VideoPlayInfoFromServer> getVideoPlayInfo(@Path("username") String username,
                                                   @Query("phoneId") String phoneId,
                                                   @Query("productType") String productType,
                                                   @Query("time") String time);

    /**
     * 获取微信公众号的id
     *
     * @param productType productType
     * @return 微信公众号的id
     */
    @GET("/web/weChat/front/get/subject/originalId")
    @Headers("Cache-Control:no-store")
    io.reactivex.Observable<WeChatOriginalId> getWeChatOriginalId(@Query("subjectType") String productType);

    /**
     * 进行分享
     *
     * @param username    username
     * @param productType productType
     * @param chapterId   chapterId
     */
    @FormUrlEncoded
    @POST("/user/{username}/sharec.do")
    Observable<Code> shareCode(@Path("username") String username,
                               @Field("productType") String productType,
                               @Field("chapterId") String chapterId);


    /**
     * 获取最新中奖码
     *
     * @param username username
     * @param priceId  priceId
     */
    @GET("/xtk/oneprice/{username}/max_pay_no/qcodes.do")
    @Headers("Cache-Control:no-store")
    Observable<LuckBuyLatestLuckCodes> getLuckCodes(@Path("username") String username, @Query("eventId") int priceId);

    /**
     * 上传视频播放进度
     */
    @FormUrlEncoded
    @POST("/member/studyMobileProcess.jspx")
    io.reactivex.Single<Object> reportStudyProgress(@Field("contentId") String videoId, @Field("username") String userName, @Field("vedioBegin") int progress);

    /**
     * 创建一个feedid
     *
     * @return feedid
     */
    @POST("/everytest/channel/createFeedId.do")
    Single<FeedId> createFeedId(@Query("id") String productType, @Query("name") String vipType);


    /**
     * 获取新闻详情
     *
     * @param productType productType
     * @return 新闻详情
     */
    @GET("/qinfomation/{productType}/content/{contentId}.do")
    Single<NewsDetailBean> getNewsDetail(@Path("productType") String productType, @Path("contentId") String contentId);


    /**
     * Returns a plain Call instead of a reactive type, so the caller chooses execute() or
     * enqueue() and cancels it itself. pageNo is written into the query string as a decimal
     * number.
     */
    @GET("/qinfomation/{productType}/search.do?")
    Call<NewsSearchBean> searchNews(@Path("productType") String productType, @Query("keyword") String keyword,
                                    @Query("downloadUserId") String userId, @Query("channelId") String channelId, @Query("pageNo") int pageNo);

    /**
     * All eleven values, including the ticket and openId, go in the query string of a GET. The
     * dotted names such as userForm.mobile are sent literally, and any null argument is omitted
     * from the URL.
     */
    @GET("/web/weChat/third/bind/mobile")
    @Headers("Cache-Control:no-store")
    io.reactivex.Single<WeChatScanBean> bindWeChatMobile(
            @Query("userForm.mobile") String mobile,
            @Query("userForm.nickname") String nickname,
            @Query("userForm.avatar") String avatar,
            @Query("userForm.openId") String openId,
            @Query("thirdType") String third,
            @Query("thirdKey") String thirdKey,
            @Query("originalId") String originalId,
            @Query("equipmentType") String equipmentType,
            @Query("userForm.ticket") String ticket,
            @Query("userForm.noticeTypeStr") String noticeTypeStr,
            @Query("userForm.subjectType") String subjectType);

    /**
     * 根据用户名获取所有教材订单
     *
     * @param productType productType
     * @param username    username
     * @return 教材订单
     */
    @GET("/xtk/books.do?")
    @Headers("Cache-Control:no-store")
    Observable<StuffOrderBean> getStuffOrders(@Query("productType") String productType, @Query("username") String username);


    /**
     * 预下单
     *
     * @param orderNo         orderNo
     * @param payName         payName
     * @param addrDetail      addrDetail
     * @param phoneNumber     phoneNumber
     * @param address         address
     * @param priceId         priceId
     * @param coupons         coupons
     * @param paymentPlatform 支付平台
     * @param status          status
     * @param totalAmount     订单金额
     */
    @FormUrlEncoded
    @POST("/xtk/prepared_order.do")
    Observable<Code> preparedOrder(@Field("userId") long userId,
                                   @Field("orderNo") String orderNo,
                                   @Field("payName") String payName,
                                   @Field("totalAmount") double totalAmount,
                                   @Field("actualAmount") double realAmount,
                                   @Field("type") int payType,
                                   @Field("source") String orderSource,
                                   @Field("coupons") int coupons,
                                   @Field("paymentPlatform") String paymentPlatform,
                                   @Field("status") int status,
                                   @Field("addrDetail") String addrDetail,
                                   @Field("phone") String phoneNumber,
                                   @Field("name") String name,
                                   @Field("priceId") String priceId,
                                   @Field("realname") String realname,
                                   @Field("address") String address);

    /**
     * 删除每日一练
     *
     * @param userName
     * @param productType
     * @param ids         要删除的测试主键
     * @param isAll
     */
    @GET("/TestEveryDay/del/{productType}/{userName}.do")
    @Headers("Cache-Control:no-store")
    Observable<Code> deleteEveryDayTests(@Path("userName") String userName, @Path("productType") String productType, @Query("ids") String ids,
                                         @Query("isAll") String isAll);


    /**
     * Shares its path with getVideoPlayInfo, and only the HTTP method separates reading play info
     * (GET) from writing records (POST). videos is sent as one pre-serialized string field.
     */
    @FormUrlEncoded
    @POST("/video/user/{username}.do")
    Single<TimeCodeResult> submitVideoRecord(@Path("username") String username,
                                             @Field("phoneId") String phoneId,
                                             @Field("productType") String productType,
                                             @Field("videos") String videos);

    /**
     * Takes the same originalId query parameter as bindWeChatMobile and checkWeChatFollow and
     * returns an RxJava 2 Observable, so it is subscribed through the io.reactivex adapter.
     */
    @GET("/web/weChat/generate/rich/scan")
    @Headers("Cache-Control:no-store")
    io.reactivex.Observable<WeChatScanBean> getWeChatScanCode(@Query("originalId") String originalId, @Query("subjectType") String productType);

    /**
     * Hits the same prices path as getPrice but without sdk=cc and without no-store, so a
     * configured HTTP cache may answer it. The reply is parsed into BookDetailBean rather than
     * CourseShoppingGuideBean.
     */
    @GET("/xtk/prices/{price_id}.do")
    Single<BookDetailBean> getBookDetail(@Path("price_id") String price_id, @Query("username") String username);

    /**
     * no-store keeps repeated follow checks with the same originalId and ticket from being
     * answered by an HTTP cache.
     */
    @GET("/web/weChat/check/open/id")
    @Headers("Cache-Control:no-store")
    io.reactivex.Observable<CheckFollowBean> checkWeChatFollow(@Query("originalId") String originalId, @Query("ticket") String ticket, @Query("noticeTypeStr") String noticeTypeStr);
}
