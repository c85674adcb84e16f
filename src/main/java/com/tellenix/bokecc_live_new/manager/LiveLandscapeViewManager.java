/*
 * Adds the landscape-only controls on top of LiveViewManager. It hides the fullscreen button,
 * toggles danmu, sends danmu through the shared chat sender and shows the evaluate button when
 * asked. init must run before the other methods, which use the views it looks up.
 */
package com.tellenix.bokecc_live_new.manager;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellenix.bokecc_live_new.R;
import com.tellenix.bokecc_live_new.activity.LiveActivity;
import com.tellenix.bokecc_live_new.controller.live.ChatLayoutController;

/**
 * The full-screen controls: besides the common ones, the danmu switch, a danmu input that sends
 * to the room's chat, and the evaluate button once evaluation is open.
 */
public class LiveLandscapeViewManager extends LiveViewManager {
    private final InputMethodManager inputMethodManager;
    private TextView tvDanmu;
    private EditText etDanmu;
    private View tvEvaluate;
    /**
     * Starts true, which matches the 关闭弹幕 label set in init.
     */
    private boolean danmuEnabled = true;

    public LiveLandscapeViewManager(LiveActivity activity, RelativeLayout layout, InputMethodManager inputMethodManager) {
        super(activity, layout);
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public void init() {
        // The parent's setup runs first; the lookups below read controls and activity from it.
        super.init();
        controls.findViewById(R.id.tv_fullscreen).setVisibility(View.GONE);
        tvDanmu = controls.findViewById(R.id.tv_danmu);
        etDanmu = controls.findViewById(R.id.et_danmu);
        tvEvaluate = controls.findViewById(R.id.tv_evaluate);
        tvDanmu.setText("关闭弹幕");
        tvDanmu.setOnClickListener(v -> {
            // Example: from true, a tap sets false, shows 开启弹幕 and calls setDanmuVisible(false).
            danmuEnabled = !danmuEnabled;
            tvDanmu.setText(danmuEnabled ? "关闭弹幕" : "开启弹幕");
            activity.setDanmuVisible(danmuEnabled);
        });
        controls.findViewById(R.id.tv_danmu_send).setOnClickListener(v -> ChatLayoutController.send(etDanmu, inputMethodManager));
        // send always returns true, so only the send action is consumed; other editor actions pass
        // through.
        etDanmu.setOnEditorActionListener((v, actionId, event) ->
                actionId == EditorInfo.IME_ACTION_SEND && ChatLayoutController.send(etDanmu, inputMethodManager));
        tvEvaluate.setOnClickListener(v -> showEvaluateDialog());
        // Hidden until a caller passes View.VISIBLE to setEvaluateVisibility.
        setEvaluateVisibility(View.GONE);
    }

    public void setEvaluateVisibility(int visibility) {
        tvEvaluate.setVisibility(visibility);
    }

    /**
     * A closed keyboard ends typing.
     */
    public void onKeyboardVisibilityChanged(boolean shown) {
        if (!shown) {
            etDanmu.clearFocus();
        }
    }

    public boolean isDanmuEnabled() {
        return danmuEnabled;
    }

    /**
     * While the danmu input has focus, Back closes the keyboard.
     */
    public boolean handleBackPressed() {
        // Returns true only when the input had focus, so Back is consumed only in that case.
        return ChatLayoutController.leave(etDanmu, inputMethodManager);
    }

    public void pause() {
        // Closes the keyboard and clears focus; the return value is not needed here.
        ChatLayoutController.leave(etDanmu, inputMethodManager);
    }
}
