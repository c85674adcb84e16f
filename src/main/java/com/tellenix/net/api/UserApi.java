/*
 * Declares the Retrofit endpoints on the mobile host for courses, question-bank progress, the Q&A
 * board and its favorites, lucky-buy events, invitations and commissions, rankings, feedback and
 * third-party login. As in ShopApi, RxJava 1 and RxJava 2 return types are mixed. Several form
 * POSTs combine @Query values in the URL with @Field values in the body. saveQuestionSchedule is
 * the one endpoint that posts a JSON body, through the registered converter. Many POSTs carry only
 * query parameters, and Retrofit sends those with an empty body.
 */
package com.tellenix.net.api;

import com.google.gson.JsonObject;
import com.tellenix.bean.AccurateTopic;
import com.tellenix.bean.AnswerBoardCollectionResponse;
import com.tellenix.bean.AnswerBoardPageBean;
import com.tellenix.bean.AnswerMainBean;
import com.tellenix.bean.BaseEntry;
import com.tellenix.bean.Code;
import com.tellenix.bean.CodeBean;
import com.tellenix.bean.CompaintCode;
import com.tellenix.bean.ConfirmWithdrawBean;
import com.tellenix.bean.InviteBean;
import com.tellenix.bean.InviteDetialBean;
import com.tellenix.bean.InviteFriendsBean;
import com.tellenix.bean.LuckBuyMyBond;
import com.tellenix.bean.LuckUserList;
import com.tellenix.bean.LuckyBean;
import com.tellenix.bean.NewRankingBean;
import com.tellenix.bean.PayParameters;
import com.tellenix.bean.ShareContentResponse;
import com.tellenix.bean.TopicRecorderResponse;
import com.tellenix.bean.UserLocationBean;
import com.tellenix.bean.VideoClass;
import com.tellenix.bean.WithDrawDetialBean;
import com.tellenix.bean.WithDrawPageInfoBean;
import com.tellenix.bean.mycourse.MyCourseBean;
import com.tellenix.bean.openclass.OpenClassBean;
import com.tellenix.bean.response.TopicWrongResponse;
import com.tellenix.bean.skilltest.SkillTestBean;
import com.tellenix.bean.watchwithstudy.WatchWithStudyBean;
import com.tellenix.bean.watchwithstudy.WatchWithStudyTopicTimeBean;
import com.tellenix.bean.wechat.WeChatLoginResponse;


import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Single;

public interface UserApi {

    /**
     * Uses HTTPS. Paths starting with "/" replace any path on this URL, while downloadError's path
     * has no leading slash and is resolved relative to it.
     */
    String BASE_URL = "https://mobile-service.example";

    /***
     * 查看我的课程。
     *
     * @param productType productType
     * @param username    用户名
     */
    @Headers("Cache-Control:no-store")
    @POST("/course/showClass.do")
    Observable<MyCourseBean> showClass(@Query("productType") String productType, @Query("username") String
            username);

    /**
     * 获取实操视频列表
     *
     * @param userName    username
     * @param productType producttype
     * @return SkillTestBean
     */
    @GET("/practicalSkills/getPracticalSkillsTestList.do")
    @Headers("Cache-Control:no-store")
    io.reactivex.Observable<SkillTestBean> getPracticalSkillsTests(@Query("username") String userName, @Query("productType") String productType);


    //3方登录 微信
    @POST("/mobileUser/third/login")
    io.reactivex.Single<BaseEntry<WeChatLoginResponse>> thirdLogin(
            @Query("thirdId") String thirdId,
            @Query("thirdType") String thirdType);


    /**
     * 查询幸运购往期活动列表
     *
     * @return 幸运购往期活动列表
     */
    @GET("/mobileUser/{productType}/getHistoryLucky.do")
    @Headers("Cache-Control:no-store")
    Observable<LuckUserList> getHistoryLucky(@Path("productType") String productType);


    /**
     * 查询幸运购活动列表
     *
     * @return 幸运购活动列表
     */
    @GET("/mobileUser/{productType}/getCurrentEventList.do")
    @Headers("Cache-Control:no-store")
    Observable<LuckyBean> getCurrentEventList(@Path("productType") String productType);

    /**
     * 边看边学 拿视频题目
     *
     * @param videoId 视频ID
     * @return 该视频下的所有题目
     */
    @GET("/learnWhileWatching/getVideoNodeQuestion.do")
    @Headers("Cache-Control:no-store")
    Observable<WatchWithStudyTopicTimeBean> getVideoNodeQuestions(@Query("videoId") String videoId);


    /**
     * 提交所有错题答案
     *
     * @param username 用户名
     * @param meId     meId
     * @param qIds     问题ID集合
     */
    @FormUrlEncoded
    @Headers("Cache-Control:no-store")
    @POST("/mobileUser/subErrorAns.do")
    Single<Code> submitErrorAnswers(@Query("username") String username,
                                    @Query("meId") String meId,
                                    @Query("productType") String productType,
                                    @Field("qids") String qIds);

    /**
     * 我的邀请
     */
    @GET("/front/my_share_info.do?")
    @Headers("Cache-Control:no-store")
    Observable<InviteBean> getMyShareInfo(@Query("phonenumber") String userName);

    /**
     * Same result type and path family as showClassInfo, plus the isOpen int flag. The POST
     * carries only query parameters, so Retrofit sends an empty request body.
     */
    @POST("/course/showClassInfoV2.do")
    io.reactivex.Single<VideoClass> showClassInfoV2(@Query("username") String username,
                                   @Query("productType") String productType,
                                   @Query("classId") String classID,
                                   @Query("isOpen") int flag);


    /**
     * 微信登录 绑定手机号
     *
     * @param thirdId   thirdId
     * @param thirdType thirdType
     * @param mobile    手机号
     */
    @POST("/mobileUser/third/bind/mobile")
    io.reactivex.Single<BaseEntry<String>> bindMobile(
            @Query("thirdId") String thirdId,
            @Query("thirdType") String thirdType,
            @Query("mobile") String mobile);

    /**
     * Reads progress as TopicRecorderResponse. Its nested ChapterRecorderResponse list is the type
     * that saveQuestionSchedule posts back as a JSON body.
     */
    @POST("/tiku/questionSchedule/get.do")
    Single<TopicRecorderResponse> getQuestionSchedule(@Query("productType") String type, @Query("userName") String userName);


    /**
     * Takes only productType and has no no-store header, so a configured HTTP cache may serve the
     * reply.
     */
    @POST("/course/showOpenClass.do")
    Observable<OpenClassBean> showOpenClass(@Query("productType") String productType);


    /**
     * Sent under the query key username, while getMyShareInfo sends a user name under the key
     * phonenumber.
     */
    @GET("/usercourse/getCommissionDetails.do")
    @Headers("Cache-Control:no-store")
    Observable<WithDrawDetialBean> getCommissionDetails(@Query("username") String userName);

    /**
     * Both values are path segments, with username first and productType second in the URL, which
     * is the reverse of deleteEveryDayTests in ShopApi.
     */
    @GET("/mobileUser/{username}/{productType}/getMyOnePriceLog.do")
    @Headers("Cache-Control:no-store")
    Observable<LuckBuyMyBond> getMyOnePriceLog(@Path("username") String username, @Path("productType") String
            productType);


    /**
     * Each filter is a form field, and a null one is left out by Retrofit, so unused filters can
     * be passed as null. The boolean is sent as the text "true" or "false" under the key orderid.
     * The chapter keys keep the spelling charpterid that this form uses.
     */
    @FormUrlEncoded
    @POST("/doubt/page.do")
    Observable<AnswerBoardPageBean> getDoubtPage(@Field("productType") String productType,
                                                 @Field("pageNum") String pageNum,
                                                 @Field("question") String question,
                                                 @Field("ids") String ids,
                                                 @Field("charpterid") String chapterId,
                                                 @Field("charpteridTwo") String chapterIdTwo,
                                                 @Field("questionAuthor") String questionAuthor,
                                                 @Field("answerStatus") String answerStatus,
                                                 @Field("essence") String essenceStatus,
                                                 @Field("orderid") boolean isTimeUp);


    /**
     * 获取账户余额
     *
     * @param userName 用户名
     * @return 账户余额
     */
    @FormUrlEncoded
    @POST("/mobileUser/getRemainMoney.do")
    Observable<Integer> getRemainMoney(@Field("username") String userName);


    //获取考前押题
    @Headers("Cache-Control:no-store")
    @GET("/tiku/getJzyt.do?")
    Observable<AccurateTopic> getAccurateTopic(@Query("productType") String productType, @Query("username") String username);


    /**
     * 添加答疑问题回答
     *
     * @param txt        txt
     * @param questionId questionId
     * @param username   username
     * @param txtContent txtContent
     * @return 响应code
     */
    @FormUrlEncoded
    @POST("/doubt/addDoubtExchange.do")
    Observable<CodeBean> addDoubtExchange(@Field("txt") String txt,
                                          @Field("doubtqId") int questionId,
                                          @Field("username") String username,
                                          @Field("txtContent") String txtContent);

    /**
     * 获取分享内容
     *
     * @param tag
     */
    @POST("/mobileUser/share/content.do")
    Observable<ShareContentResponse> getShareContent(@Query("tag") String tag, @Query("productType") String
            productType, @Query("company") String company);


    /**
     * 添加答疑提问
     *
     * @param question       question
     * @param questionAuthor questionAuthor
     * @param productType    productType
     * @return 响应code
     */
    @FormUrlEncoded
    @POST("/doubt/addDoubtQuestion.do")
    Observable<CodeBean> addDoubtQuestion(@Field("question") String question,
                                          @Field("txt") String txt,
                                          @Field("productType") String productType,
                                          @Field("charpterid") String chapterId,
                                          @Field("charpteridTwo") String chapterIdTwo,
                                          @Field("questionAuthor") String questionAuthor,
                                          @Field("txtContent") String txtContent);


    //获取排行榜数据
    @GET("/mobileUser/rankingDatas.do")
    @Headers("Cache-Control:no-store")
    Single<NewRankingBean> getRankingData(@Query("productType") String productType);


    /**
     * 添加意见反馈
     *
     * @param username
     * @param contactInfo
     * @param productType
     * @param suggest
     */
    @POST("/tiku/suggest/add.do")
    Observable<CompaintCode> addSuggest(@Query("username") String username, @Query("contact") String
            contactInfo, @Query("producttype") String productType, @Query("suggest") String suggest);

    /**
     * 边看边学 - 学霸题学习记录添加/删除
     *
     * @param productType
     * @param username
     * @param questionId  题目ID
     * @param isMaster
     * @param charpterId
     */
    @POST("/learnWhileWatching/setMaster.do")
    Observable<Code> setMaster(@Query("productType") String productType,
                               @Query("username") String username,
                               @Query("questionId") String questionId,
                               @Query("isMaster") int isMaster,
                               @Query("charpterId") String charpterId
    );

    /**
     * 删除问题
     *
     * @param username
     * @param questionId
     */
    @FormUrlEncoded
    @POST("/doubt/delDoubtQuestion.do")
    Observable<CodeBean> deleteDoubtQuestion(@Field("username") String username, @Field("id") int questionId);


    /**
     * Same single username query as getUserCourses and getApplyCommissionInfo, but it is parsed
     * into InviteDetialBean.
     */
    @Headers("Cache-Control:no-store")
    @GET("/usercourse/myInvitation.do")
    Observable<InviteDetialBean> getMyInvitation(@Query("username") String username);

    /**
     * 提交能力提升试卷
     *
     * @param username    username
     * @param productType producttype
     * @param answers     answers
     * @return code
     */
    @FormUrlEncoded
    @POST("/tiku/setAbilityEnhancementAnswer.do")
    Single<Code> setAbilityEnhancementAnswer(@Query("productType") String productType,
                                             @Query("username") String username,
                                             @Query("stage") int stage,
                                             @Field("answers") String answers,
                                             @Query("count") int count);

    /**
     * 保存做题进度
     *
     * @param chapterRecorderResponses
     */
    @POST("/tiku/questionSchedule/save.do")
    Single<Code> saveQuestionSchedule(@Body List<TopicRecorderResponse.ChapterRecorderResponse> chapterRecorderResponses);

    /**
     * Returns a raw Gson JsonObject instead of a bean, so the caller reads the reply fields by
     * name. It sends the same three fields as insertFavorite.
     */
    @FormUrlEncoded
    @POST("/doubt/delFavorite.do")
    Single<JsonObject> deleteFavorite(
            @Field("username") String username,
            @Field("productType") String productType,
            @Field("id") int questionID);

    /**
     * 获取用户位置信息
     *
     * @param username username
     * @param industry industry
     * @param position position
     */
    @GET("/xtk/v3/user/{userName}.do")
    Observable<UserLocationBean> getUserLocation(@Path("userName") String username, @Query("profession") String industry, @Query("address") String position);

    /**
     * Mirror of deleteFavorite on a different path, with the same username, productType and id
     * fields and the same raw JsonObject reply.
     */
    @FormUrlEncoded
    @POST("/doubt/insertFavorite.do")
    Single<JsonObject> insertFavorite(@Field("username") String username,
                                      @Field("productType") String productType,
                                      @Field("id") int questionID);

    /**
     * 页面进入 获取当前活动期数
     *
     * @param eventId
     */
    @GET("/mobileUser/{eventid}/getCurrentStageInfo.do")
    @Headers("Cache-Control:no-store")
    Observable<LuckyBean> getCurrentStageInfo(@Path("eventid") int eventId);

    /**
     * 获取所有问题数量
     */
    @FormUrlEncoded
    @POST("/doubt/num.do")
    Observable<AnswerMainBean> getDoubtNum(@Field("productType") String productType, @Field("username") String username);


    /**
     * 点击领取佣金
     *
     * @param id
     */
    @GET("/usercourse/confirmCommission.do")
    @Headers("Cache-Control:no-store")
    Observable<ConfirmWithdrawBean> confirmCommission(@Query("id") int id);

    /**
     * 添加实操提交答案
     *
     * @param userName
     */
    @FormUrlEncoded
    @POST("/practicalSkills/addPracticalSkillsTest.do")
    io.reactivex.Observable<Code> addPracticalSkillsTest(@Field("username") String userName,
                                   @Field("productType") String productType,
                                   @Field("topicVideoListStr") String videos);

    /**
     * 边看边学首页
     *
     * @param userName
     */
    @GET("/learnWhileWatching/getMain.do")
    @Headers("Cache-Control:no-store")
    Observable<WatchWithStudyBean> getWatchWithStudy(@Query("username") String userName, @Query("productType") String
            productType);

    /**
     * Reuses the /usercourse family with no-store, so invitation and course data are always
     * fetched fresh.
     */
    @Headers("Cache-Control:no-store")
    @GET("/usercourse/getUserCoures.do")
    Observable<InviteFriendsBean> getUserCourses(@Query("username") String username);

    /**
     * 获取视频详情列表
     */
    @POST("/course/showClassInfo.do")
    io.reactivex.Single<VideoClass> showClassInfo(@Query("username") String username, @Query("productType") String productType,
                                 @Query("classId") String classID);

    /**
     * Lists the favorites that insertFavorite and deleteFavorite change, keyed by the same
     * username and productType fields.
     */
    @FormUrlEncoded
    @POST("/doubt/getFavorite.do")
    Single<AnswerBoardCollectionResponse> getFavorite(@Field("username") String username, @Field("productType") String
            productType);


    /**
     * 申请提现
     *
     * @param username
     * @param name     姓名
     * @param price    金额
     */
    @POST("/usercourse/applyCommission.do")
    Observable<WithDrawPageInfoBean> applyCommission(@Query("username") String username,
                                                     @Query("name") String name, @Query("apply_money") int price);

    /**
     * Because this path lacks a leading "/", Retrofit resolves it relative to the base URL's path
     * rather than the host root. With BASE_URL having no path, both forms give the same address.
     */
    @GET("mobileUser/downloadError.do")
    @Headers("Cache-Control:no-store")
    Single<TopicWrongResponse> downloadError(@Query("username") String userName,
                                             @Query("meId") String meId,
                                             @Query("productType") String productType);


    /**
     * Returns the same WithDrawPageInfoBean as applyCommission, so one bean type covers both the
     * page state and the result of an application.
     */
    @GET("/usercourse/getApplyCommission.do")
    @Headers("Cache-Control:no-store")
    Observable<WithDrawPageInfoBean> getApplyCommissionInfo(@Query("username") String username);

    /**
     * 获取支付参数
     *
     * @param type         platform
     * @param produce_type productType
     * @param channel_id   channel
     * @return PayParamerters
     */
    @POST("/sales/getPayParams.do")
    Observable<PayParameters> getPayParams(@Query("platform") String type,
                                           @Query("productType") String produce_type,
                                           @Query("channel") String channel_id);


    /**
     * 获取幸运购活动详情
     *
     * @param eventId 活动id
     * @param stageId 期数id
     * @return 活动详情
     */
    @GET("/mobileUser/{eventid}/{stageid}/getPriceStageInfo.do")
    @Headers("Cache-Control:no-store")
    Observable<LuckyBean> getPriceStageInfo(@Path("eventid") int eventId, @Path("stageid") int stageId);
}
