/*
 * Builds the addresses the app requests. Constants join a host constant with a path once at class
 * load; the methods fill placeholders with String.format or MessageFormat, or concatenate parts,
 * at call time. Several methods read global state on each call, the current product type from
 * ProductManager and the username from UserInfoManager, so those must be set up first. Apart from
 * the two URLEncoder calls, arguments go into the address exactly as given, with no escaping. Many
 * methods write a host literal into their format strings rather than using the constants, so
 * changing a constant does not change those addresses.
 */
package com.tellenix.net.api;

import android.text.TextUtils;

import com.tellenix.enumerate.TopicAnswerSerializeType;
import com.tellenix.global.ProductManager;
import com.tellenix.global.UserInfoManager;
import com.tellenix.util.PasswordEncoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.Locale;

public class Urls {

    /**
     * WEB_HOST and MOBILE_HOST are also the base URLs RetrofitFactory gives its two service
     * interfaces.
     */
    public static final String WEB_HOST = "http://www.testprep.example";
    public static final String MOBILE_HOST = "https://mobile.examapp.example";
    public static final String DOWNLOAD_HOST = "http://download.examapp.example";
    public static final String M_HOST = "http://m.examapp.example";
    public static final String SOFTWARE_HOST = "http://software.examapp.example";
    /**
     * Lists the five host constants above in declaration order.
     */
    public static final String[] HOSTS = {WEB_HOST, MOBILE_HOST, DOWNLOAD_HOST,
            M_HOST, SOFTWARE_HOST};

    public static final String POLICY_URL = MOBILE_HOST + "/ht/policy.html";
    public static final String SERVICE_URL = MOBILE_HOST + "/ht/service.html";
    /**
     * Ends with ?, so text appended to it starts the query string.
     */
    public static String APPLOG_URL = WEB_HOST + "/applog/logs.do?";
    public static final String CTGZ_URL = Urls.WEB_HOST + "/other/ctgz.html";
    public static final String SHOW_P_URL = WEB_HOST + "/showp.htm";


    public static final String UPLOAD_AVATAR_URL = WEB_HOST + "/activity/member/v3/uploadAvatar.do"; //上传头像
    public static final String RESET_ANS_URL = WEB_HOST + "/webq/resetans.do";//清除做题记录
    /**
     * Ends with username=, so the username is appended as the value; getImgPathUrl builds the same
     * address from an argument.
     */
    public static final String IMG_PATH_URL = WEB_HOST + "/member/getImgPath.jspx?username=";//头像路径
    public static final String PRODUCT_DOWNLOAD_URL = WEB_HOST + "/product/mDownload.html";//官网产品下载
    public static final String EXCHANGE_URL = WEB_HOST + "/exchange/";//积分兑换
    public static final String JOIN_URL = M_HOST + "/join.html";//加盟合作
    public static final String QUESTIONS_NOTE_URL = MOBILE_HOST + "/note/questions.do"; //云笔记相关
    public final static String ANSWER_ANDROID_URL = WEB_HOST + "/product/answer_android.html";


    public static final String SYNC_ANS_URL = WEB_HOST + "/webq/synans.do";
    public static final String LOGIN_URL = MOBILE_HOST + "/mobileUser/login.do";//登录注册
    public static final String NEW_LOGIN_URL = MOBILE_HOST + "/mobileUser/newLogin.do";//登录注册
    public static final String REGISTER_URL = MOBILE_HOST + "/mobileUser/register.do";//登录注册
    public static final String DELETE_WRONG_URL = MOBILE_HOST + "/mobileUser/deleteMyWrongOption.do";//删除错题
    public static final String DELETE_FAVORITE_URL = MOBILE_HOST + "/mobileUser/deleteMyFavoriteOption.do";//删除收藏
    public static final String SUBMIT_FAVORITE_URL = MOBILE_HOST + "/mobileUser/submitMyFavoriteOption.do";//添加收藏
    public static final String SUBMIT_ADVICE_URL = MOBILE_HOST + "/mobileUser/submitAdvice.do";//提交建议

    public final static String QUESTIONS_FILTER_URL = MOBILE_HOST + "/tiku/getQuestionsFilter.do";
    public static final String QUESTIONS_FILTER_V2_URL = MOBILE_HOST + "/tiku/getQuestionsFilterV2.do";//系统题库相关信息
    public static final String QUESTIONS_FILTER_V3_URL = MOBILE_HOST + "/tiku/getQuestionsFilterV3.do";//系统题库相关信息
    public final static String COLLECTION_QUESTIONS_GIF_URL = MOBILE_HOST + "/tiku/getCollectionQuestionsGif.do";
    public final static String SMS_LOGIN_URL = MOBILE_HOST + "/mobileUser/smsRegisterOrLogin.do";
    public final static String YD_MOBILE_URL = MOBILE_HOST + "/mobileUser/net/getYDMobile.do";
    public final static String PHONE_MEID_LOGIN_URL = MOBILE_HOST + "/mobileUser/v2/phoneAndMeidLogin.do";
    public static final String UPDATE_PHONE_URL = MOBILE_HOST + "/mobileUser/updatePhone.do";//更新电话号码
    /**
     * A path only, with no host, unlike the constants above it.
     */
    public static final String STUDY_MOBILE_PATH = "/member/studyMobileProcess.jspx";

    /**
     * 资讯信息模块
     */

    public static String getQinfomationListUrl(String productType, String username, int pageNo) {
        // Example: ("a", "u", 2) gives /qinfomation/a.do?username=u&pageNo=2 on the web host.
        return String.format("http://www.testprep.example/qinfomation/%s.do?username=%s&pageNo=%d", productType, username, pageNo);
    }


    /**
     * 获取资讯搜索记录
     */
    public final static String getQinfomationSearchUrl(String productType, String username, int pageNo, String channelId, String keyword) {
        try {
            // Encodes the keyword as form data in UTF-8, so a space becomes + and & becomes %26;
            // the other arguments are not encoded.
            keyword = URLEncoder.encode(keyword, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch does not run in practice; if it did, the
            // raw keyword would be used.
            e.printStackTrace();
        }
        // The username argument is sent under the parameter name downloadUserId.
        return String.format("http://www.testprep.example/qinfomation/%s/search.do?downloadUserId=%s&pageNo=%d&channelId=%s&keyword=%s", productType, username, pageNo, channelId, keyword);
    }

    public static String getRemindUrl(String username, String productType) {
        // productType fills the path and username the query, the reverse of the argument order.
        return String.format("http://www.testprep.example/qinfomation/%s/remind.do?username=%s", productType, username);
    }

    //收藏的题目
    public static String getFeedQuestionUrl(String questionId, int dbType) {
        return String.format("http://mobile.examapp.example/feed/question/%s.do?dbType=%d", questionId, dbType);
    }

    public static String getShareInfoUrl() {
        return "http://www.testprep.example/m/share/info_index.htm";
    }


    public static String getMoneyReceiveInfoUrl() {
        // MessageFormat fills {0} with PasswordEncoder's encoding of the current username and {1}
        // with the current product type.
        return MessageFormat.format("http://www.testprep.example/m/share/money_receive_info.htm?supmd5={0}&productType={1}",
                PasswordEncoder.encode(UserInfoManager.getInstance().getUsername()),
                ProductManager.getCurrentProduct().getProductType());
    }

    //分享
    public static String getShareUrl(String shareUrl) {
        // A null or empty shareUrl falls back to a page named after the current product type; any
        // other value is returned unchanged.
        if (TextUtils.isEmpty(shareUrl)) {
            return "http://www.examapp.example/webq/share/" + ProductManager.getCurrentProduct().getProductType() + ".html";
        } else {
            return shareUrl;
        }
    }

    public static String getV3UserProfessionUrl(String username, String profession) {
        // Same username-in-path layout as getUserProfessionUrl, but on the https mobile host under
        // /xtk/v3.
        return String.format("https://mobile.examapp.example/xtk/v3/user/%s.do?profession=%s", username, profession);

    }

    public static String getUserProfessionUrl(String username, String profession) {
        return String.format("http://www.testprep.example/user/%s.do?profession=%s", username, profession);
    }

    @Deprecated
    public static String getSoftwareVersionUrl(String version) {
        // version becomes the last path segment, with no extension or query.
        return "http://software.examapp.example/version/" + version;
    }

    //分享成绩
    public static String getUserShareCChapterUrl(String username, String productType) {
        // chapterId is always sent empty; only username and productType vary.
        return String.format("http://www.testprep.example/user/%s/sharec.do?chapterId=&productType=%s", username, productType);
    }

    /**
     * 图书目录
     *
     * @param type 阶段
     * @param name 书籍名称
     */
    public static final String getBookIndexUrl(String type, String name) {
        // Example: ("x", "y") gives WEB_HOST followed by /books/x/y/index.html.
        return WEB_HOST + "/books/" + type + "/" + name + "/index.html";
    }

    public static final String getEscollectionDetailUrl() {
        return DOWNLOAD_HOST + "/ESCOLLECTION/tk_apk_detail.json";
    }

    public static String getUserDatasUrl(String meId, String username, String productType) {
        // The method takes meId first, but the arguments are passed in the query's order:
        // username, meId, productType.
        return String.format("http://mobile.examapp.example/mobileUser/userDatas.do?username=%s&meId=%s&productType=%s", username, meId, productType);
    }

    /**
     * 指定问答项的url
     *
     * @param type      话题类型
     * @param paperType 产品类型
     * @param paperId   答题id
     */
    public static String getQidUrl(String type, String paperType, String paperId) {
        // type appears twice, as the first segment and as the prefix of the last. Example: ("a",
        // "b", "7") gives /a/b/a_7.
        return String.format("http://qid.examapp.example/%s/%s/%s_%s", type, paperType, type, paperId);
    }

    /**
     * 目录
     *
     * @param type     目录号
     * @param username 用户名称
     */
    public static String getCatalogUrl(int type, String username) {
        // The catalog number is an int and becomes the path segment before .do.
        return String.format("http://www.testprep.example/catalog/%d.do?username=%s", type, username);
    }

    public static String getCharpterNoteUrl(int type, int dbType) {
        // phoneId and username are fixed literals; only the two ints vary.
        return String.format("http://mobile.examapp.example/note/charpter/%d.do?phoneId=ESGUEST&username=ESGUEST&dbType=%d", type, dbType);
    }


    /**
     * 视频列表
     */
    public static String getVedioUrl(int productType, String username, int dbType) {
        // Unlike most methods, productType is an int here; sdk=cc is fixed.
        return String.format("http://www.testprep.example/vedio/%d.do?username=%s&sdk=cc&dbType=%d", productType, username, dbType);
    }

    /**
     * 答案列表
     */
    public static String getChapterUrl(String productType, String username) {
        // username fills the path segment and productType the query, so swapped arguments at a
        // call site swap them in the address.
        return String.format("http://www.testprep.example/chapter/%s.do?productType=%s", username, productType);
    }

    /**
     * 获取价格
     */
    public static String getPriceUrl(String productType) {
        return "http://www.testprep.example/xtk/price.do?productType=" + productType;
    }

    public static String getPriceAdUrl(String productType, String username) {
        return String.format("http://www.testprep.example/xtk/pricead.do?productType=%s&username=%s", productType, username);
    }

    @Deprecated
    public static String getCharpterNoteGuestUrl(int productType, int dbType) {
        // Same path as getCharpterNoteUrl, without phoneId and with dbType before username.
        return String.format("http://mobile.examapp.example/note/charpter/%d.do?dbType=%d&username=ESGUEST", productType, dbType);
    }

    /**
     * 收藏试题
     */
    public static String getFavoriteListUrl(String meID, String deviceId, String productType) {
        // The first argument fills username, the second meId and the third productType.
        return String.format("http://mobile.examapp.example/mobileUser/favoriteList.do?username=%s&meId=%s&productType=%s", meID, deviceId, productType);
    }

    /**
     * 课件列表
     */
    public static String getCoursewaresUrl(String productType) {
        // The explicit locale has no effect on a plain %s string argument, so the result is the
        // same as without it.
        return String.format(Locale.getDefault(), "http://www.testprep.example/xtk/coursewares.do?productType=%s", productType);
    }

    /**
     * 资讯信息模块
     */

    public static String getQinfomationFeedUrl(String productType) {
        return String.format("http://www.testprep.example/qinfomation/feed/%s.do", productType);
    }

    public static String getQinfomationContentUrl(String productType, String contentId) {
        return String.format("http://www.testprep.example/qinfomation/%s/content/%s.do", productType, contentId);
    }

    public static String getQinfomationChannelUrl(String productType, String channelId, String username, int pageNo) {
        // Example: ("a", "c", "u", 1) gives /qinfomation/a/channel/c.do?username=u&pageNo=1.
        return String.format("http://www.testprep.example/qinfomation/%s/channel/%s.do?username=%s&pageNo=%d", productType, channelId, username, pageNo);
    }


    /**
     * 获取价格
     */
    public static String getPricesUrl(String type, String userName) {
        // The query is added to the format string only for a non-empty userName; when it is left
        // out, String.format ignores the extra argument. Example: ("t", null) gives
        // /xtk/prices/t.do, and ("t", "u") gives /xtk/prices/t.do?username=u&sdk=cc.
        return String.format("http://www.testprep.example/xtk/prices/%s.do" + (TextUtils.isEmpty(userName) ? "" : "?username=%s&sdk=cc"), type, userName);
    }

    /**
     * 测试卷列表
     */
    public static String getTestPaperUrl(String paperType, String action, String username, int pageNo) {
        // action picks the last path segment under the paper type.
        return String.format("http://www.testprep.example/testpaper/%s/%s.do?username=%s&pageNo=%d", paperType, action, username, pageNo);
    }

    /**
     * 测试卷试题详情
     *
     * @param paperId 试卷ID
     */
    @Deprecated
    public static String getTestPaperPageUrl(String paperId, String username, int id) {
        // The id argument is sent as pageNo.
        return String.format("http://www.testprep.example/testpaper/%s.do?username=%s&pageNo=%d", paperId, username, id);
    }

    /**
     * 试卷url
     *
     * @param paperType 试卷类型
     * @param value     具体项目
     */
    public static String getTestPaperSubUrl(String paperType, String value) {
        // Example: ("p", "v") gives /testpaper/p/v.do.
        return String.format("http://www.testprep.example/testpaper/%s/%s.do", paperType, value);

    }

    /**
     * 错题列表
     */
    public static String getWrongsUrl(String paperType, String username, int count) {
        //username 用户名，count 错题批次
        return String.format("http://www.testprep.example/testpaper/%s/wrongs.do?username=%s&count=%d", paperType, username, count);
    }

    /**
     * 题目列表
     *
     * @param username  用户名
     * @param type      章节号
     * @param productId 产品类型
     */
    public static String getTargetAnswerUrl(String username, int type, String productId) {
        // type is sent as charpterId and productId as productType; kstype is fixed at 2, while
        // getTargetAnswerForTypeUrl takes it from the answer type.
        return String.format("http://www.testprep.example/webq/targetans.jspx?username=%s&charpterId=%d&productType=%s&kstype=2", username, type, productId);
    }

    /**
     * @param questionId 试题号
     * @param phoneId    用户ID
     * @param username   用户名
     * @param dbType     笔记库
     */
    public static String getNoteQuestionUrl(int questionId, String phoneId, String username, int dbType) {
        // questionId is an int in the path; phoneId, username and dbType form the query.
        return String.format("http://www.testprep.example/note/question/%d.do?phoneId=%s&username=%s&dbType=%d", questionId, phoneId, username, dbType);
    }

    /**
     * 排行榜
     */
    public static String getRankingUrl(String type) {
        return String.format("http://mobile.examapp.example/mobileUser/rankingDatas.do?productType=%s", type);
    }

    public static String getTargetAnswerForTypeUrl(String username, String charpterId, String productType, TopicAnswerSerializeType answerType) {
        // kstype is the answer type's local id, formatted with %d; productType comes before
        // charpterId here, the reverse of getTargetAnswerUrl.
        return String.format("http://www.testprep.example/webq/targetans.jspx?username=%s&productType=%s&charpterId=%s&kstype=%d", username, productType, charpterId + "", answerType.getLocalId());

    }


    /**
     * 获取当前productType
     */
    public static String getProductType() {
        // Nothing is cached: each call reads the current product again.
        return ProductManager.getCurrentProduct().getProductType();
    }

    /**
     * 产品配置文件地址
     */
    public static final String getProjectPropertiesUrl(String productType) {
        // productType is one path segment under the download host, followed by
        // projectNew.properties.
        return DOWNLOAD_HOST + "/" + productType + "/projectNew.properties";
    }


    public static String getXtkPricesUrl(String type, String productType) {
        // type fills the path and productType the query.
        return String.format("http://www.testprep.example/xtk/%s/prices.do?productType=%s", type, productType);
    }

    /**
     * 获取注销地址
     *
     * @param id       id
     * @param deviceId 设备号
     */
    public static String getUnbindUrl(String id, String deviceId) {
        // Both values are path segments: id first, then deviceId.
        return String.format("http://www.testprep.example/user/%s/%s/unbind.do", id, deviceId);
    }

    public static String getDoubtImageUrl() {
        // Reads the username at call time and appends it unencoded.
        return WEB_HOST + "/doubt/appimage.do?username=" + UserInfoManager.getInstance().getUsername();
    }

    /**
     * @param ln 登录用户名
     */
    public static String getUserUrl(String ln) {
        return String.format("http://www.testprep.example/user/%s.do", ln);
    }

    public static String getUserShareCUrl(String ln) {
        // Ends with ? and no parameters, so text appended to it starts the query string.
        return "http://www.testprep.example/user/" + ln + "/sharec.do?";
    }

    public static final String getNoteUserUrl(String id) {
        return "http://mobile.examapp.example/note/user/" + id + ".do";
    }

    public static String getNoteUserDbUrl(String phoneId, String username, int dbType, long time) {
        // username fills the path and phoneId the query; time is turned into text with + "" so it
        // fits %s.
        return String.format("http://mobile.examapp.example/note/user/%s.do?phoneId=%s&dbType=%d&time=%s", username, phoneId, dbType, time + "");
    }

    public static String getPreparedOrderUrl(String orderNo) {
        return String.format("http://www.testprep.example/xtk/prepared_order.do?orderNo=%s", orderNo);
    }

    @Deprecated
    public static String getTestPaperOverUrl(String paperType, String username, int pageNo) {
        return String.format("http://www.testprep.example/testpaper/%s/over.do?username=%s&pageNo=%d", paperType, username, pageNo);
    }

    public static String getPricesOkUrl(String type, String userName) {
        return String.format("http://www.testprep.example/xtk/prices/%s/ok.do?username=%s", type, userName);
    }

    public static String getImgPathUrl(String userName) {
        // Gives the same address as IMG_PATH_URL followed by userName.
        return String.format("http://www.testprep.example/member/getImgPath.jspx?username=%s", userName);
    }

    public static String getQuestionPraiseUrl(String questionPraise) {
        return String.format("http://www.testprep.example/note/question/%s/praise.do", questionPraise);
    }

    public static String getAnswerIndexUrl(String productType) {
        // Returns only a path and query, with no scheme or host; open=2 is fixed.
        return String.format("/answer/index.jspx?productType=%s&open=2", productType);
    }

    /**
     * 分享链接地址
     */
    public static String getLiveShareUrl(String roomId) {
        // ShareUserName carries PasswordEncoder's encoding of the current username, and id is
        // added only when roomId is non-empty.
        return "http://www.testprep.example/live/share/" + ProductManager.getCurrentProduct().getProductType() +
                ".htm?ShareUserName=" + PasswordEncoder.encode(UserInfoManager.getInstance().getUsername()) + (TextUtils.isEmpty(roomId) ? "" : "&id=" + roomId);
    }

    /**
     * @param username 用户名
     * @param key      在用户分享信息中获取的key
     * @param roomId   直播间ID
     * @see #getLiveShareUrl(String)替代
     */
    @Deprecated
    public static String getLiveShareUrlLegacy(String username, String key, String roomId) {
        // username and key are ignored; the result depends only on roomId and the current user and
        // product.
        return getLiveShareUrl(roomId);
    }

    public static String getWebqShareHtmlUrl(String questionId) {
        return "http://www.testprep.example/webq/share/" + questionId + ".html";
    }

    public static final String getWebqUrl(String type, String page) {
        // page is used as the final segment exactly as given, including any extension.
        return "http://www.testprep.example/webq/" + type + "/" + page;
    }

    public static String getXtkLoginUrl(String ln, String phoneId, String productType, String callback) {
        String encodeUrl;
        try {
            // Only callback is encoded, so a callback carrying its own ? and & stays inside the
            // callbackUrl value.
            encodeUrl = URLEncoder.encode(callback, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // String.format writes a null argument as the text null, so a failed encoding would
            // yield callbackUrl=null.
            encodeUrl = null;
        }
        return String.format("http://www.testprep.example/xtklogin.jspx?username=%s&phoneid=%s&productType=%s&callbackUrl=%s", ln, phoneId, productType, encodeUrl);
    }

    @Deprecated
    public static String getApkUrl(String apkName) {
        return SOFTWARE_HOST + "/" + apkName + ".apk";
    }

    public static String getEdShareUrl() {
        // The product type is read when the method is called.
        return "http://www.testprep.example/testpaper/" + ProductManager.getCurrentProduct().getProductType() + "/edshare.do";
    }

    public static String getUserDoUrl(String username, String action) {
        // action becomes the last segment before .do, under the username.
        return String.format("http://www.testprep.example/user/%s/%s.do", username, action);
    }

    public static String getJoinUrl() {
        // MessageFormat fills {0} with the current product type.
        return MessageFormat.format("http://m.examapp.example/join.html?productType={0}", ProductManager.getCurrentProduct().getProductType());
    }

    public static String getModifyInformationUrl() {
        return WEB_HOST + "/member/modifyInformation.do?";
    }

    public static String getResourceZipUrl(String otherProduct) {
        // The millisecond clock is joined into the format string before formatting, so the time
        // parameter differs on each call; its digits hold no %, so they do not disturb the format.
        // Example: "p" gives /p/Resource.zip?time= followed by the current milliseconds.
        return String.format("http://download.examapp.example/%s/Resource.zip?time=" + System.currentTimeMillis(), otherProduct);
    }

    public static String getAppVersionUrl(String otherProduct) {
        // Same time-parameter pattern as getResourceZipUrl, for appversion.xml.
        return String.format("http://download.examapp.example/%s/appversion.xml?time=" + System.currentTimeMillis(), otherProduct);
    }


    public static String getActiveUrl() {
        // RegisterVipTask posts its activation form to this address.
        return WEB_HOST + "/active/active.jspx";
    }

    public static String getWebqQuestionUrl(String type, int charpterId, int answerQuestionId) {
        // Example: ("a", 3, 17) gives /webq/a/3.html?questionId=17.
        return String.format("http://www.testprep.example/webq/%s/%d.html?questionId=%d", type, charpterId, answerQuestionId);
    }
}
