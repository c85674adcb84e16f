/*
 * A text view that always reports itself focused, so a marquee ellipsize setting keeps scrolling
 * without the view holding real focus.
 */
package com.tellenix.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 不需要焦点也能滚动显示的单行文字
 */
public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
