/*
 * Implements IPageNavigator by building ARouter requests to fixed route paths, putting each
 * argument under a fixed extra key and navigating from the given context. Most methods make one
 * request; startWelcome chains two, and startBokeccLiveReplay reshapes its input before routing.
 */
package com.sytatia.escode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tellenix.contract.IPageNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 按各页面声明的ARouter路径跳转，参数名与目标页面读取的一致
 */
class PageNavigator implements IPageNavigator {
    @Override
    public void startBrowser(Context context, String url) {
        ARouter.getInstance().build("/other/browser").withString("url", url).navigation(context);
    }

    @Override
    public void startLogin(Context context) {
        ARouter.getInstance().build("/user_/smslogin").navigation(context);
    }

    @Override
    public void startWelcome(Context context) {
        // CLEAR_TOP with SINGLE_TOP goes back to an existing home activity, closing the activities
        // above it and reusing it rather than creating a new one. The login page then opens on top
        // of it.
        ARouter.getInstance().build("/app/home")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(context);
        startLogin(context);
    }

    @Override
    public void startOrder(Context context, String productId, String productName, int orderType, double price,
                           double privilegePrice, String privilegeDesc, int limitCount, boolean needAddress, String extra) {
        // price and privilege_price travel as doubles, and order_type and limit_count as ints. A
        // Bundle read with a different type returns the default value.
        ARouter.getInstance().build("/ixbebex_order/order")
                .withString("product_id", productId)
                .withString("product_name", productName)
                .withInt("order_type", orderType)
                .withDouble("price", price)
                .withDouble("privilege_price", privilegePrice)
                .withString("privilege_desc", privilegeDesc)
                .withInt("limit_count", limitCount)
                .withBoolean("need_address", needAddress)
                .withString("extra", extra)
                .navigation(context);
    }

    @Override
    public void startCourseShopGuide(Context context, String priceId, String productUrl, Bundle extras) {
        // extras go in first, so the id and product_url set afterwards override any keys of the
        // same name in that bundle.
        ARouter.getInstance().build("/course/buy")
                .with(extras)
                .withString("id", priceId)
                .withString("product_url", productUrl)
                .navigation(context);
    }

    @Override
    public void startBokeccLive(Context context, String ccId, String roomId, String password, String recommendProductId,
                                String liveId, long userId, String username, String nickName, long liveEndTime,
                                String teacherIcon, String teacherName, String productType, boolean needSaveLiveRecord) {
        // Key spellings vary in style, and each is kept exactly as written, because extras are
        // looked up by exact key.
        ARouter.getInstance().build("/bokecc_live_new/live_room")
                .withString("cc_id", ccId)
                .withString("room_id", roomId)
                .withString("password", password)
                .withString("recommend_product_Id", recommendProductId)
                .withString("everstar_live_id", liveId)
                .withLong("user_id", userId)
                .withString("username", username)
                .withString("nick_name", nickName)
                .withLong("live_end_time", liveEndTime)
                .withString("live_teacher_icon", teacherIcon)
                .withString("live_teacher_name", teacherName)
                .withString("productType", productType)
                .withBoolean("isNeedSaveLiveRecord", needSaveLiveRecord)
                .navigation(context);
    }

    @Override
    public void startBokeccLiveReplay(Context context, String title, List<Pair<String, String>> replays) {
        // The pairs are split into two parallel lists in the same order, so index i in room_ids
        // and in record_ids belongs to the same replay. For example, [(r1,a),(r2,b)] gives [r1,r2]
        // and [a,b].
        ArrayList<String> roomIds = new ArrayList<>();
        ArrayList<String> recordIds = new ArrayList<>();
        for (Pair<String, String> replay : replays) {
            roomIds.add(replay.first);
            recordIds.add(replay.second);
        }
        ARouter.getInstance().build("/bokecc_live_new/replay")
                .withString("title", title)
                .withStringArrayList("room_ids", roomIds)
                .withStringArrayList("record_ids", recordIds)
                .navigation(context);
    }
}
