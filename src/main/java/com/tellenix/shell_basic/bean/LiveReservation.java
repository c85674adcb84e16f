/*
 * Holds a reservation result code in ret and names each known code as a Pair, with the code string
 * first and the user message second.
 */
package com.tellenix.shell_basic.bean;

import androidx.annotation.Keep;
import androidx.core.util.Pair;

/**
 * 预约直播的结果码，以及每个码的提示
 */
@Keep
public class LiveReservation {
    public static final Pair<String, String> SUCCESS_CODE_MSG_PAIR = Pair.create("1", "预约成功");
    public static final Pair<String, String> NEED_BUY_CODE_MSG_PAIR = Pair.create("2", "您需要购买课程才能预约课程");
    public static final Pair<String, String> HAS_ORDER_CODE_MSG_PAIR = Pair.create("3", "您已经预约过这节直播课");
    public static final Pair<String, String> NEED_SHARE_CODE_MSG_PAIR = Pair.create("4", "分享给好友后才能预约");
    public static final Pair<String, String> NET_ERROR_CODE_MSG_PAIR = Pair.create("-1", "网络异常，请稍后重试");

    /**
     * ret is a String, so it matches a pair's first value by string equality, for example "1" for
     * success or "-1" for a network error.
     */
    public String ret;
}
