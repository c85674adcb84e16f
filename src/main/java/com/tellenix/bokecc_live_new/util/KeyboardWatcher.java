package com.tellenix.bokecc_live_new.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the root view's visible height and reports when the soft keyboard opens or closes: the
 * keyboard counts as open while it covers more than a quarter of the root.
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface KeyboardListener {
        void onChanged(boolean keyboardShown);
    }

    private final View root;
    private boolean shown;
    private KeyboardListener listener;

    public KeyboardWatcher(View root, boolean shown) {
        this.root = root;
        this.shown = shown;
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getRootView().getHeight();
        boolean nowShown = height - visible.height() > height / 4;
        if (nowShown != shown) {
            shown = nowShown;
            if (listener != null) {
                listener.onChanged(shown);
            }
        }
    }

    public void release() {
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
