/*
 * Vertical LinearLayoutManager for the video list, built from a context alone.
 */
package com.tellenix.ixbebex.course.videoclass;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 视频列表：竖直排列
 */
class VideoListLayoutManager extends LinearLayoutManager {
    VideoListLayoutManager(Context context) {
        super(context);
    }
}
