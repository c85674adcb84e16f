/*
 * Helpers for drawing one question on the answer screen. stemText puts an icon span in front of
 * the stem text, and analysisText builds the verdict, correct answer and explanation. EntryHolder
 * looks up the four question views once from the root, so TopicActivity reuses them for every
 * question.
 */
package com.tellenix.ixbebex.topic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tellenix.bean.TopicEntity;

/**
 * 做题页上的一道题：题号、题干(前有题型图标)、选项、答案与解析
 */
public final class TopicEntry {

    /**
     * 题型图标后接题干
     */
    static CharSequence stemText(Context context, TopicEntity entity) {
        // The same single-choice icon is used for every question.
        Drawable icon = ContextCompat.getDrawable(context, R.drawable.topic_ic_single_choice);
        // Bounds must be set before the span can draw the drawable; intrinsic size keeps its
        // natural dimensions.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        // The span covers only the first of the two spaces, replacing it with the icon, while the
        // second separates icon and stem.
        SpannableStringBuilder text = new SpannableStringBuilder("  " + entity.getStem());
        text.setSpan(new DrawableCenterSpan(icon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    static String analysisText(TopicEntity entity) {
        // Example: an unanswered question reads "未作答" whatever isCorrect says; an answered correct
        // one reads "回答正确".
        String result = !entity.isAnswered() ? "未作答" : entity.isCorrect() ? "回答正确" : "回答错误";
        return result + "  正确答案：" + entity.getAnswer() + "\n解析：" + entity.getAnalysis();
    }

    /**
     * 一道题的视图
     */
    public static final class EntryHolder {
        public final TextView index;
        public final TextView stem;
        public final LinearLayout options;
        public final TextView analysis;

        EntryHolder(View root) {
            index = root.findViewById(R.id.tv_topic_index);
            stem = root.findViewById(R.id.tv_stem);
            options = root.findViewById(R.id.ll_options);
            analysis = root.findViewById(R.id.tv_analysis);
        }
    }
}
