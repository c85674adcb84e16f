/*
 * Read-only tracking entry with an accept time and a remark, both kept as raw strings.
 */
package com.tellenix.bean.bookorder;

import androidx.annotation.Keep;

/**
 * 一条物流记录
 */
@Keep
public class Trace {
    private String acceptTime;
    private String remark;

    public String getAcceptTime() {
        return acceptTime;
    }

    public String getRemark() {
        return remark;
    }
}
