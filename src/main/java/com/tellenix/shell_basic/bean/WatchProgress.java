/*
 * needShow is readable only through isNeedShow, while content is a public field.
 */
package com.tellenix.shell_basic.bean;

import androidx.annotation.Keep;

/**
 * 看课进度提示
 */
@Keep
public class WatchProgress {
    private boolean needShow;
    public String content;

    public boolean isNeedShow() {
        return needShow;
    }
}
