package com.tellenix.bokecc_live_new.practice;

import android.view.View;

import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo;
import com.tellenix.bokecc_live_new.activity.LiveActivity;
import com.tellenix.contract.util.ToastUtil;

import org.json.JSONObject;

/**
 * The teacher's votes, practice and roll calls. The room has no answer sheet: while it is in the
 * foreground, each start and end is told to the user. The SDK calls come from its own thread.
 */
public class PracticeManager {
    private LiveActivity activity;
    private View root;

    public void attach(LiveActivity activity) {
        this.activity = activity;
    }

    public void onResume(View root) {
        this.root = root;
    }

    public void onPause() {
        root = null;
    }

    private void tell(final String text) {
        final View shown = root;
        if (shown != null) {
            shown.post(() -> ToastUtil.show(activity, text));
        }
    }

    public void onVoteStart(int count, int type) {
        tell("老师发起了答题卡");
    }

    public void onVoteStop() {
        tell("答题卡已结束");
    }

    public void onVoteResult(JSONObject result) {
    }

    public void onPracticePublish(PracticeInfo info) {
        tell("老师发布了随堂练习");
    }

    public void onPracticeStop(String id) {
        tell("随堂练习已停止");
    }

    public void onPracticeClose(String id) {
    }

    public void onPracticeStatis(PracticeStatisInfo info) {
    }

    public void onPracticeRanking(PracticeRankInfo info) {
    }

    public void onPracticeSubmitResult(PracticeSubmitResultInfo info) {
    }

    public void onRollCall(int duration) {
        tell("老师发起了签到");
    }
}
