/*
 * Binds each chapter of a course class to a list row, showing its title and how far the user has
 * watched. Each row exposes two tap targets, the whole row and a continue button. The fields read
 * here (currentRecordIndex, isLast, videos, title) are the ones MyCourseViewModel fills in when it
 * builds its course wrapper.
 */
package com.tellenix.ixbebex.course.mycourse;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.bean.mycourse.MyCourseBean;
import com.tellenix.ixbebex.course.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MyCourseChapterAdapter extends BaseQuickAdapter<MyCourseBean.ClassBean.ChaptersBean, BaseViewHolder> {
    public MyCourseChapterAdapter(@NotNull List<? extends MyCourseBean.ClassBean.ChaptersBean> dataList) {
        super(R.layout.course_item_my_course_chapter, (List<MyCourseBean.ClassBean.ChaptersBean>) dataList);
        Intrinsics.checkNotNullParameter(dataList, "dataList");
    }

    @Override
    protected void convert(@Nullable BaseViewHolder helper, @NotNull MyCourseBean.ClassBean.ChaptersBean item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // With a null holder the row is left unbound. The progress text is currentRecordIndex over
        // the chapter's video count: a record on the third of ten videos gives "3节/10节", since the
        // view model stores a 1-based position.
        if (helper != null) {
            ((TextView) helper.getView(R.id.tv_chapter_name))
                    .setText(item.title);
            ((TextView) helper.getView(R.id.tv_progress))
                    .setText(new StringBuilder().append(item.currentRecordIndex).append("节/").append(item.videos.size())
                            .append("节")
                            .toString());
            // Both views are registered as child click targets, so taps go to the adapter's
            // item-child click listener and not the plain item click listener.
            helper.addOnClickListener(R.id.container);
            helper.addOnClickListener(R.id.btn_continue);
            View btnContinue = helper.getView(R.id.btn_continue);
            Intrinsics.checkNotNullExpressionValue(btnContinue, "it.getView<QMUIRoundButton>(R.id.btn_continue)");
            // Only the chapter flagged as last played shows the continue button; every other row
            // uses GONE, so the button takes no space.
            btnContinue.setVisibility(item.isLast ? View.VISIBLE : View.GONE);
        }
    }

}
