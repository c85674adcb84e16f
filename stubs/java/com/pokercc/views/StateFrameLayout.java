// Stand-in for the pokercc views library's StateFrameLayout (not served): only the members this app calls.
package com.pokercc.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * A FrameLayout that shows either its own (XML) children, for CONTENT, or an overlay built in code
 * for the other states: a ProgressBar for LOADING and a clickable message for EMPTY, NET_ERROR and
 * OTHER_ERROR. Clicking the message calls the OnReloadListener. While an overlay shows, the
 * children are GONE; their earlier visibility comes back with CONTENT.
 */
public class StateFrameLayout extends FrameLayout {

    public enum ViewState {
        CONTENT, LOADING, EMPTY, NET_ERROR, OTHER_ERROR
    }

    public interface OnReloadListener {
        void onReload(View view);
    }

    private ViewState viewState = ViewState.CONTENT;
    private OnReloadListener onReloadListener;
    private View loadingView;
    private TextView messageView;
    /** Visibility of each child before it was hidden by an overlay state. */
    private final Map<View, Integer> hiddenChildren = new IdentityHashMap<>();

    public StateFrameLayout(Context context) {
        super(context);
    }

    public StateFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        this.onReloadListener = listener;
    }

    public void showViewState(ViewState state) {
        showViewState(state, null, null);
    }

    /**
     * @param message text for EMPTY / NET_ERROR / OTHER_ERROR; null or empty uses the default text
     * @param icon    optional drawable shown above the message; may be null
     */
    public void showViewState(ViewState state, CharSequence message, Drawable icon) {
        if (state == null) {
            state = ViewState.CONTENT;
        }
        viewState = state;
        if (state == ViewState.CONTENT) {
            hideOverlays();
            restoreChildren();
            return;
        }
        hideChildren();
        if (state == ViewState.LOADING) {
            if (messageView != null) {
                messageView.setVisibility(GONE);
            }
            ensureLoadingView().setVisibility(VISIBLE);
            loadingView.bringToFront();
        } else {
            if (loadingView != null) {
                loadingView.setVisibility(GONE);
            }
            TextView view = ensureMessageView();
            view.setText(message == null || message.length() == 0 ? defaultMessage(state) : message);
            view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            view.setVisibility(VISIBLE);
            view.bringToFront();
        }
    }

    public void showContentView() {
        showViewState(ViewState.CONTENT);
    }

    public void showLoadingView() {
        showViewState(ViewState.LOADING);
    }

    public void showEmptyView() {
        showViewState(ViewState.EMPTY);
    }

    public void showErrorView() {
        showViewState(ViewState.OTHER_ERROR);
    }

    private static CharSequence defaultMessage(ViewState state) {
        switch (state) {
            case EMPTY:
                return "暂无数据";
            case NET_ERROR:
                return "网络异常，点击重试";
            default:
                return "加载失败，点击重试";
        }
    }

    private boolean isOverlay(View child) {
        return child == loadingView || child == messageView;
    }

    private void hideChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isOverlay(child) && !hiddenChildren.containsKey(child)) {
                hiddenChildren.put(child, child.getVisibility());
                child.setVisibility(GONE);
            }
        }
    }

    private void restoreChildren() {
        for (Map.Entry<View, Integer> entry : hiddenChildren.entrySet()) {
            entry.getKey().setVisibility(entry.getValue());
        }
        hiddenChildren.clear();
    }

    private void hideOverlays() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
        if (messageView != null) {
            messageView.setVisibility(GONE);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        hiddenChildren.remove(child);
    }

    private View ensureLoadingView() {
        if (loadingView == null) {
            FrameLayout container = new FrameLayout(getContext());
            ProgressBar progressBar = new ProgressBar(getContext());
            progressBar.setIndeterminate(true);
            container.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadingView = container;
            addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return loadingView;
    }

    private TextView ensureMessageView() {
        if (messageView == null) {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.GRAY);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    getResources().getDisplayMetrics());
            view.setPadding(padding, padding, padding, padding);
            view.setCompoundDrawablePadding(padding / 2);
            view.setClickable(true);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onReloadListener != null && viewState != ViewState.CONTENT
                            && viewState != ViewState.LOADING) {
                        onReloadListener.onReload(v);
                    }
                }
            });
            messageView = view;
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return messageView;
    }
}
