package com.tellenix.bokecc_live_new.manager;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bokecc.sdk.mobile.live.pojo.QualityInfo;
import com.squareup.picasso.Picasso;
import com.tellenix.bokecc_live_new.R;
import com.tellenix.bokecc_live_new.activity.LiveActivity;

import java.util.List;

/**
 * The room's controls over the video (live_controls), as both orientations show them: teacher,
 * live tag and viewer count on top, announcement below, and the line, video, PPT and swap buttons
 * at the bottom. They call back into the activity.
 */
abstract class LiveViewManager {
    final LiveActivity activity;
    final ViewGroup controls;
    TextView tvLine;
    TextView tvVideo;
    TextView tvDoc;
    TextView tvSwitch;
    private ImageView ivTeacherIcon;
    private TextView tvTeacherName;
    private TextView tvLiveTag;
    private TextView tvUserCount;
    private TextView tvAnnouncement;
    private int lineCount;
    private int currentLine;
    private Dialog evaluateDialog;

    LiveViewManager(LiveActivity activity, ViewGroup layout) {
        this.activity = activity;
        this.controls = layout.findViewById(R.id.live_controls);
    }

    public void init() {
        ivTeacherIcon = controls.findViewById(R.id.iv_teacher_icon);
        tvTeacherName = controls.findViewById(R.id.tv_teacher_name);
        tvLiveTag = controls.findViewById(R.id.tv_live_tag);
        tvUserCount = controls.findViewById(R.id.tv_user_count);
        tvAnnouncement = controls.findViewById(R.id.tv_announcement);
        tvLine = controls.findViewById(R.id.tv_line);
        tvVideo = controls.findViewById(R.id.tv_video);
        tvDoc = controls.findViewById(R.id.tv_doc);
        tvSwitch = controls.findViewById(R.id.tv_switch);
        controls.findViewById(R.id.tv_live_back).setOnClickListener(v -> activity.onBackPressed());
        tvLine.setOnClickListener(v -> activity.switchLine((currentLine + 1) % lineCount));
        tvVideo.setOnClickListener(v -> activity.toggleVideo());
        tvDoc.setOnClickListener(v -> activity.toggleDoc());
        tvSwitch.setOnClickListener(v -> activity.switchMainView());
        tvLine.setVisibility(View.GONE);
        resetControls();
        setLiveReady(false);
    }

    public void release() {
        if (evaluateDialog != null) {
            evaluateDialog.dismiss();
        }
    }

    public void setSwitchViewEnabled(boolean enabled) {
        tvSwitch.setEnabled(enabled);
        tvSwitch.setAlpha(enabled ? 1f : 0.4f);
    }

    public void setTeacherInfo(String name, String iconUrl) {
        tvTeacherName.setText(name);
        if (!TextUtils.isEmpty(iconUrl)) {
            Picasso.with(activity).load(iconUrl).into(ivTeacherIcon);
        }
    }

    public void setControlsVisible(boolean visible) {
        controls.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void toggleControls() {
        setControlsVisible(controls.getVisibility() != View.VISIBLE);
    }

    /**
     * The swap button names the view it brings to full size.
     */
    public void setDocAsMain(boolean docAsMain) {
        tvSwitch.setText(docAsMain ? "看视频" : "看PPT");
    }

    /**
     * The stream's buttons work only while the stream is ready.
     */
    public void setLiveReady(boolean ready) {
        tvLine.setEnabled(ready);
        tvVideo.setEnabled(ready);
        tvDoc.setEnabled(ready);
    }

    public void setCurrentLine(int line) {
        currentLine = line;
        tvLine.setText("线路" + (line + 1));
    }

    public void setVideoEnabled(boolean enabled) {
        tvVideo.setText(enabled ? "关闭视频" : "开启视频");
    }

    public void setDocEnabled(boolean enabled) {
        tvDoc.setText(enabled ? "关闭PPT" : "开启PPT");
    }

    public void resetControls() {
        setVideoEnabled(true);
        setDocEnabled(true);
        setControlsVisible(true);
    }

    public void hideDocControls() {
        tvDoc.setVisibility(View.GONE);
        tvSwitch.setVisibility(View.GONE);
    }

    public boolean isAnnouncementShowing() {
        return tvAnnouncement.getVisibility() == View.VISIBLE;
    }

    /**
     * An open announcement shows its text, a closed one hides; one already showing is only updated.
     */
    public void updateAnnouncement(boolean open, String text, boolean alreadyShowing) {
        tvAnnouncement.setText(text);
        tvAnnouncement.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    /**
     * The line button shows only when there is more than one line to switch to.
     */
    public void setQualityLines(int currentLine, List<QualityInfo> lines) {
        lineCount = lines.size();
        setCurrentLine(currentLine);
        tvLine.setVisibility(lineCount > 1 ? View.VISIBLE : View.GONE);
    }

    public void onLiveStart() {
        tvLiveTag.setText("直播中");
    }

    public void onLiveEnd() {
        tvLiveTag.setText("已结束");
    }

    public void setUserCount(int count) {
        tvUserCount.setText(count + "人在线");
    }

    /**
     * Asks whether the user is satisfied with the live and submits the answer (1 yes, 0 no).
     */
    public void showEvaluateDialog() {
        evaluateDialog = new AlertDialog.Builder(activity)
                .setMessage("您对本次直播满意吗？")
                .setPositiveButton("满意", (dialog, which) -> activity.submitEvaluate(1))
                .setNegativeButton("不满意", (dialog, which) -> activity.submitEvaluate(0))
                .show();
    }
}
