package com.tellenix.contract.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 首页轮播图
 */
public class ESBanner extends FrameLayout {
    public ESBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
