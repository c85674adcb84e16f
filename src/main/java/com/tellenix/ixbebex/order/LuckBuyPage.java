/*
 * After a lucky-buy payment, shows a toast with the stage number and order number instead of
 * opening a page.
 */
package com.tellenix.ixbebex.order;

import android.app.Activity;

import com.tellenix.util.ToastUtils;

/**
 * 幸运购支付之后：本应用没有幸运购的页面，只提示参与的期数与订单号
 */
class LuckBuyPage {
    static void open(Activity activity, int eventId, int stageId, String orderNo) {
        ToastUtils.show("幸运购第" + stageId + "期，订单号：" + orderNo);
    }
}
