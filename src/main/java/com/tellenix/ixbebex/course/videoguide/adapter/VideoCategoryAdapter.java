/*
 * Binds each category item to a left-side row showing its parent name, styled as selected (bold
 * purple text, selected background, visible check image) or unselected (normal dark text, default
 * background, hidden image). The selection lives in each item's isSelect flag. setSelectedPosition
 * rewrites every flag so only the item at the given index is selected, then redraws the list. Taps
 * on the row container go to the adapter's child-click listener.
 */
package com.tellenix.ixbebex.course.videoguide.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.bean.CourseShoppingGuideBean;
import com.tellenix.ixbebex.course.R;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 课程类型分类适配器
 */
public final class VideoCategoryAdapter extends BaseQuickAdapter<CourseShoppingGuideBean.VideoCategory, BaseViewHolder> {
    public VideoCategoryAdapter() {
        super(R.layout.course_guide_item_left);
    }

    @Override
    protected void convert(@Nullable BaseViewHolder helper, @NotNull CourseShoppingGuideBean.VideoCategory item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (helper != null) {
            // Registering cl_layout routes taps to the adapter's child-click listener, where the
            // caller can read the tapped position and pass it to setSelectedPosition.
            helper.addOnClickListener(R.id.cl_layout);
            TextView textView = helper.getView(R.id.tv_category);
            textView.setText(item.getParentName());
            ConstraintLayout clLayout = helper.getView(R.id.cl_layout);
            clLayout.setBackgroundResource( item.isSelect ? R.drawable.course_shape_left_selected : R.drawable.course_shape_left_default);
            View imageView = helper.getView(R.id.iv_selected);
            Intrinsics.checkNotNullExpressionValue(imageView, "it.getView<ImageView>(R.id.iv_selected)");
            imageView.setVisibility(item.isSelect ? View.VISIBLE : View.GONE);
            // Font weight and text color depend only on isSelect, so a reused row has its previous
            // styling overwritten on every bind.
            if (item.isSelect) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextColor(Color.parseColor("#7143EE"));
                clLayout.setBackgroundResource(R.drawable.course_shape_left_selected);
            } else {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setTextColor(Color.parseColor("#303030"));
                clLayout.setBackgroundResource(R.drawable.course_shape_left_default);
            }
        }
    }

    /**
     * 设置选中位置
     */
    public final void setSelectedPosition(int position) {
        // The index runs in step with the iterator and is advanced by the loop's update clause.
        int index = 0;

        for (Iterator<CourseShoppingGuideBean.VideoCategory> iterator = this.getData().iterator(); iterator.hasNext(); ++index) {
            CourseShoppingGuideBean.VideoCategory bean = iterator.next();
            // Each item is compared with the target index. For example, position 2 over four items
            // gives false, false, true, false; a negative or too-large position clears every flag.
            bean.isSelect = index == position;
        }
        // Two rows can change at once (the old and the new selection), so the whole list is
        // refreshed.
        notifyDataSetChanged();
    }
}
