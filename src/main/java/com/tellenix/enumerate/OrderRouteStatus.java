/*
 * Each shipping status holds a string resource id. It resolves that id to localized text only when
 * it is given a Resources instance.
 */
package com.tellenix.enumerate;

import android.content.res.Resources;

import com.sytatia.escode.R;

/**
 * 教材订单的发货状态
 */
public enum OrderRouteStatus {
    WAIT_SEND(R.string.order_route_wait_send), SENT(R.string.order_route_sent), SIGNED(R.string.order_route_signed);

    private final int desc;

    OrderRouteStatus(int desc) {
        this.desc = desc;
    }

    public String getDesc(Resources resources) {
        return resources.getString(desc);
    }
}
