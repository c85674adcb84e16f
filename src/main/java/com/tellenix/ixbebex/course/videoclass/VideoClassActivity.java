/*
 * Hosts a single video-class fragment that fills the window. Callers go through start, which packs
 * the class id, chapter id and open-class flag into the intent; onCreate reads them back under the
 * same keys and hands them to VideoClassFragment.newInstance.
 */
package com.tellenix.ixbebex.course.videoclass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tellenix.ui.activity.base.BaseActivity;

/**
 * 视频课播放页面，内容为VideoClassFragment
 */
public class VideoClassActivity extends BaseActivity {
    /**
     * Intent extra keys shared by start and onCreate; changing a key on one side alone breaks the
     * handoff.
     */
    private static final String EXTRA_CLASS_ID = "class_id";
    private static final String EXTRA_CHAPTER_ID = "chapter_id";
    private static final String EXTRA_IS_OPEN = "isOpen";

    /**
     * @param chapterId 先播放的章节，null为第一章
     * @param isOpen    1为公开课
     */
    public static void start(Context context, String classId, String chapterId, int isOpen) {
        context.startActivity(new Intent(context, VideoClassActivity.class)
                .putExtra(EXTRA_CLASS_ID, classId)
                .putExtra(EXTRA_CHAPTER_ID, chapterId)
                .putExtra(EXTRA_IS_OPEN, isOpen));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start; after recreation the fragment manager restores the fragment, and
        // adding again would stack a second copy. A missing open flag reads as 0.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    VideoClassFragment.newInstance(getIntent().getStringExtra(EXTRA_CLASS_ID),
                            getIntent().getStringExtra(EXTRA_CHAPTER_ID), getIntent().getIntExtra(EXTRA_IS_OPEN, 0)))
                    .commit();
        }
    }
}
