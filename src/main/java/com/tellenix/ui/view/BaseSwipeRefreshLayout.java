package com.tellenix.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tellenix.contract.widget.swipe_refresh.ESSwipeRefreshLayout;

/**
 * 下拉刷新
 */
public class BaseSwipeRefreshLayout extends ESSwipeRefreshLayout {
    public BaseSwipeRefreshLayout(Context context) {
        super(context);
    }

    public BaseSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
