/*
 * Frame layout that hides the soft keyboard when a touch starts outside a chosen target view's
 * visible rectangle, without consuming the touch.
 */
package com.tellenix.contract.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

/**
 * 按在目标视图之外时收起输入法
 */
public class HideInputMethodFrameLayout extends FrameLayout {
    private View targetView;

    public HideInputMethodFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so a drag that starts inside the target and moves out keeps
        // the keyboard open.
        if (targetView != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect();
            targetView.getGlobalVisibleRect(rect);
            // Raw coordinates are compared with the target's global visible rect. For example, a
            // tap at y=900 against a target spanning 1000..1100 hides the keyboard.
            if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
        // Returns the parent's decision, so children still receive the event.
        return super.onInterceptTouchEvent(event);
    }
}
