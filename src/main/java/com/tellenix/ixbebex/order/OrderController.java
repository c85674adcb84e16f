/*
 * Holds the payment page's order state: the product, a lazily built order number, the coupon
 * count, the privilege choice and the mail info. getPayPrice derives the amount to pay from the
 * product and the privilege choice.
 */
package com.tellenix.ixbebex.order;

import android.content.Context;

import com.tellenix.func.shop.order.OrderDoorBell;
import com.tellenix.global.UserInfoManager;
import com.tellenix.ixbebex.order.InputMailAddressActivity.OrderMailFgtDoorBell;

/**
 * 支付页面的订单状态：商品、订单号、点券、是否用优惠价与收货地址
 */
class OrderController {
    private final Context context;
    private String orderNo;
    private OrderDoorBell doorBell;
    private OrderMailFgtDoorBell mailInfo = new OrderMailFgtDoorBell();
    private int couponCount;
    private boolean usePrivilege;

    OrderController(OrderActivity activity) {
        // Keeps the application context, so the controller does not hold on to the activity.
        context = activity.getApplicationContext();
    }

    OrderDoorBell getDoorBell() {
        return doorBell;
    }

    void setDoorBell(OrderDoorBell doorBell) {
        this.doorBell = doorBell;
    }

    /**
     * 订单号由用户id与第一次取用的时间组成，未登录时为null
     */
    String getOrderNo() {
        long userId = UserInfoManager.getInstance(context).getUserId();
        // Built once and then reused. While the user id is 0 it stays null, and a call after login
        // builds it. For example, user 123 at time 5000 ms gives "1235000".
        if (orderNo == null && userId != 0) {
            orderNo = userId + "" + System.currentTimeMillis();
        }
        return orderNo;
    }

    /**
     * 选用优惠且有优惠价时为优惠价，否则为原价
     */
    double getPayPrice() {
        // For price 100 and privilege price 80 with the privilege chosen, the result is 80; a
        // privilege price of 0 falls back to 100. doorBell must be set first.
        return usePrivilege && doorBell.getPrivilegePrice() > 0 ? doorBell.getPrivilegePrice() : doorBell.getPrice();
    }

    OrderMailFgtDoorBell getMailInfo() {
        return mailInfo;
    }

    void setMailInfo(OrderMailFgtDoorBell mailInfo) {
        this.mailInfo = mailInfo;
    }

    /**
     * -1为查询失败
     */
    int getCouponCount() {
        return couponCount;
    }

    void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    void setUsePrivilege(boolean usePrivilege) {
        this.usePrivilege = usePrivilege;
    }
}
