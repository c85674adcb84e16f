/*
 * An ExpandableListView with only the code and XML-inflation constructors; it adds no behaviour of
 * its own.
 */
package com.tellenix.contract.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 题目列表的可展开列表
 */
public class ExpandListView extends ExpandableListView {
    public ExpandListView(Context context) {
        super(context);
    }

    public ExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
