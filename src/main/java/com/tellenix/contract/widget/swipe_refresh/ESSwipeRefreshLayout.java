/*
 * Adds no behaviour to SwipeRefreshLayout. The one-argument constructor delegates to the attribute
 * constructor with null attributes, so both creation paths share one constructor.
 */
package com.tellenix.contract.widget.swipe_refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 应用统一的下拉刷新
 */
public class ESSwipeRefreshLayout extends SwipeRefreshLayout {
    public ESSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public ESSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
