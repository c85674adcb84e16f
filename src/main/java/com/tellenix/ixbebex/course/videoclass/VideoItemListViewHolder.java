/*
 * One row of the chapter video list. bind stores the video and whether this row is the selected
 * one; refresh pushes the title, selection highlight and state label into the views. The click
 * listener reports the row's adapter position and video id. Call bind before refresh, because
 * refresh reads the stored video.
 */
package com.tellenix.ixbebex.course.videoclass;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.bean.VideoClass;
import com.sytatia.escode.R;

/**
 * 视频列表的一行：标题，以及正在播放、播放过或上次看到的标记
 */
class VideoItemListViewHolder extends RecyclerView.ViewHolder {
    interface ItemClickListener {
        void onItemClick(int position, String videoId);
    }

    private final TextView titleText;
    private final TextView stateText;
    private VideoClass.Video video;
    private boolean located;
    private ItemClickListener listener;

    VideoItemListViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.tv_video_title);
        stateText = itemView.findViewById(R.id.tv_video_state);
        // Clicks that come before bind, or before a listener is set, are dropped by the null
        // checks.
        itemView.setOnClickListener(v -> {
            if (listener != null && video != null) {
                listener.onItemClick(getAdapterPosition(), video.getVideoId());
            }
        });
    }

    void bind(VideoClass.Video video, int selectedIndex) {
        this.video = video;
        // Only the row whose adapter position equals selectedIndex is located; for example,
        // selectedIndex 2 marks the third row.
        located = getAdapterPosition() == selectedIndex;
    }

    void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    void refresh() {
        titleText.setText(video.getTitle());
        itemView.setSelected(located);
        updateState();
        updateProgress();
    }

    void updateState() {
        // Playing wins over played, and the last-watched label shows only on the located row; a
        // video with none of these gets an empty label.
        stateText.setText(video.playing ? "正在播放" : video.played ? "已播放" : located && video.lastWatched ? "上次看到" : "");
    }

    /**
     * 列表不显示单个视频的进度
     */
    void updateProgress() {
    }
}
