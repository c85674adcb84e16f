/*
 * Reads parallel lists of room and record ids from the intent and builds one numbered button per
 * entry. play highlights the chosen button, shows a status line and logs in to that part's replay.
 * The login callbacks update the status on the main thread.
 */
package com.tellenix.bokecc_live_new.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.tellenix.bokecc_live_new.R;

import java.util.List;

/**
 * A live's replay: its title and one button per recorded part; the chosen part is opened through
 * the live SDK's replay, the first one at once.
 */
@Route(path = "/bokecc_live_new/replay", name = "直播回放")
public class ReplayActivity extends AppCompatActivity {
    /**
     * Index i of roomIds pairs with index i of recordIds, so both extras must be present and
     * recordIds must be at least as long as roomIds.
     */
    private List<String> roomIds;
    private List<String> recordIds;
    private LinearLayout parts;
    private TextView tvStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_replay);
        roomIds = getIntent().getStringArrayListExtra("room_ids");
        recordIds = getIntent().getStringArrayListExtra("record_ids");
        ((TextView) findViewById(R.id.tv_replay_title)).setText(getIntent().getStringExtra("title"));
        parts = findViewById(R.id.ll_replay_parts);
        tvStatus = findViewById(R.id.tv_replay_status);
        // Part i gets the label 第(i+1)节, so the first button reads 第1节.
        for (int i = 0; i < roomIds.size(); i++) {
            // Copied into a final local so each listener keeps its own index.
            final int part = i;
            TextView button = new TextView(this);
            button.setText("第" + (i + 1) + "节");
            button.setPadding(0, 0, 48, 0);
            button.setOnClickListener(v -> play(part));
            parts.addView(button);
        }
        // An empty list shows no buttons and starts no playback.
        if (!roomIds.isEmpty()) {
            play(0);
        }
    }

    private void play(final int part) {
        // Assumes parts holds only the buttons added in onCreate, in order, so child i is part i.
        for (int i = 0; i < parts.getChildCount(); i++) {
            ((TextView) parts.getChildAt(i)).setTextColor(getResources().getColor(
                    i == part ? R.color.xtk_color_primary : R.color.text_primary));
        }
        tvStatus.setText("正在打开第" + (part + 1) + "节");
        DWLiveReplay.getInstance().setLoginParams(new DWLiveReplayLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo) {
                // runOnUiThread lets the TextView be updated on whatever thread delivers the
                // callback.
                runOnUiThread(() -> tvStatus.setText("正在播放第" + (part + 1) + "节"));
            }

            @Override
            public void onException(final DWLiveException e) {
                runOnUiThread(() -> tvStatus.setText(e.getMessage()));
            }
        }, roomIds.get(part), recordIds.get(part));
        // Starts the login with the parameters just set; choosing another part repeats both steps.
        DWLiveReplay.getInstance().startLogin();
    }
}
