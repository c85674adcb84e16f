package com.tellenix.bean;

import androidx.annotation.Keep;

/**
 * 接口响应
 */
@Keep
public class CompaintCode {
    /**
     * 1为提交成功
     */
    public int ret;
}
