package com.tellenix.contract;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.List;

/**
 * 页面跳转
 */
public interface IPageNavigator {
    /**
     * 应用内浏览器打开链接
     */
    void startBrowser(Context context, String url);

    /**
     * 启动登录页
     */
    void startLogin(Context context);

    /**
     * 退出登录后回到欢迎流程(首页与登录页)
     */
    void startWelcome(Context context);

    /**
     * 支付页面
     *
     * @param orderType     订单类型，{@code OrderType}的序号
     * @param limitCount    限购数量
     * @param needAddress   是否需要填写邮寄地址
     * @param extra         订单附带的数据(JSON)
     */
    void startOrder(Context context, String productId, String productName, int orderType, double price,
                    double privilegePrice, String privilegeDesc, int limitCount, boolean needAddress, String extra);

    /**
     * 课程购买引导页面
     */
    void startCourseShopGuide(Context context, String priceId, String productUrl, Bundle extras);

    /**
     * 直播间
     *
     * @param recommendProductId 未购买时推荐购买的产品，已购买为null
     * @param needSaveLiveRecord 是否上传听课记录
     */
    void startBokeccLive(Context context, String ccId, String roomId, String password, String recommendProductId,
                         String liveId, long userId, String username, String nickName, long liveEndTime,
                         String teacherIcon, String teacherName, String productType, boolean needSaveLiveRecord);

    /**
     * 直播回放
     *
     * @param replays 每一项为(直播间地址, 回放id)
     */
    void startBokeccLiveReplay(Context context, String title, List<Pair<String, String>> replays);
}
