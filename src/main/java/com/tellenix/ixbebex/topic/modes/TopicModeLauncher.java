/*
 * Opens the wrong-set page for the source's category, always at state 0, the first of the state
 * names.
 */
package com.tellenix.ixbebex.topic.modes;

import android.app.Activity;

import com.tellenix.enumerate.TopicSource;

/**
 * 练习错题集中一个分类里未掌握的题
 */
public class TopicModeLauncher {
    public static void launch(Activity activity, TopicSource source) {
        TopicModePerformer.start(activity, new TopicModeNavigator.WrongSetMode(source.getCategory(), 0));
    }
}
