/*
 * Sets up the portrait copy of the room's controls: the constructor finds the controls inside the
 * portrait layout, and init lets the base class wire the shared buttons. It then hides the danmu
 * and evaluate views and turns the full-screen button into a switch to landscape.
 */
package com.tellenix.bokecc_live_new.manager;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.RelativeLayout;

import com.tellenix.bokecc_live_new.R;
import com.tellenix.bokecc_live_new.activity.LiveActivity;

/**
 * The portrait controls over the video; the full-screen button turns the room to landscape.
 */
public class LivePortaitViewManager extends LiveViewManager {
    public LivePortaitViewManager(LiveActivity activity, RelativeLayout top) {
        super(activity, top.findViewById(R.id.rl_portrait_layout));
    }

    @Override
    public void init() {
        super.init();
        // These four views are hidden after super.init(), and the base class never touches their
        // ids, so they stay gone in portrait.
        for (int id : new int[]{R.id.tv_danmu, R.id.et_danmu, R.id.tv_danmu_send, R.id.tv_evaluate}) {
            controls.findViewById(id).setVisibility(View.GONE);
        }
        // The button only asks the activity for landscape; the landscape layout takes over once
        // the activity reacts to the orientation change.
        controls.findViewById(R.id.tv_fullscreen).setOnClickListener(
                v -> activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
    }
}
