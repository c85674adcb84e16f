/*
 * Read-only holder for the answer to a live-lesson permission request; ret picks the case and fee
 * goes with ret 0.
 */
package com.tellenix.shell_basic.bean;

import androidx.annotation.Keep;

/**
 * 直播试听权限：-1拒绝，0试听(fee为需支付的金额)，1可直接观看
 */
@Keep
public class AskLiveLessonRoleResponse {
    private int ret;
    private String msg;
    private double fee;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public double getFee() {
        return fee;
    }
}
