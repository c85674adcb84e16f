/*
 * Binds chapter items to right-side rows, showing the chapter title and either an audition button
 * (when isAudition is true) or an arrow, never both. The row container and the audition button are
 * both registered as child-click targets, so a listener can tell a trial-play tap from a general
 * row tap by the clicked view's id.
 */
package com.tellenix.ixbebex.course.videoguide.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.bean.CourseShoppingGuideBean;
import com.tellenix.ixbebex.course.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoChapterAdapter  extends BaseQuickAdapter<CourseShoppingGuideBean.VideoCategory.ChaptersBean, BaseViewHolder> {
    public VideoChapterAdapter() {
        super(R.layout.course_guide_item_right);
    }

    @Override
    protected void convert(@Nullable BaseViewHolder helper, @NotNull CourseShoppingGuideBean.VideoCategory.ChaptersBean item) {
        Intrinsics.checkNotNullParameter(item, "item");

        if (helper != null) {
            TextView tvChapterTitle = helper.getView(R.id.tv_chapter_title);
            tvChapterTitle.setText(item.getCharpterName());
            View btnAudition = helper.getView(R.id.btn_audition);
            Intrinsics.checkNotNullExpressionValue(btnAudition, "it.getView<QMUIRoundButton>(R.id.btn_audition)");
            // The button and the arrow take opposite visibility from the same flag. An audition
            // chapter shows only the button; any other chapter shows only the arrow.
            btnAudition.setVisibility(item.isAudition ? View.VISIBLE : View.GONE);
            View ivArrow = helper.getView(R.id.iv_arrow);
            Intrinsics.checkNotNullExpressionValue(ivArrow, "it.getView<ImageView>(R.id.iv_arrow)");
            ivArrow.setVisibility((item.isAudition) ? View.GONE : View.VISIBLE);
            // Both ids must be registered on every bind so that reused rows keep forwarding clicks
            // from the container and from the button.
            helper.addOnClickListener(R.id.container);
            helper.addOnClickListener(R.id.btn_audition);
        }
    }
}
