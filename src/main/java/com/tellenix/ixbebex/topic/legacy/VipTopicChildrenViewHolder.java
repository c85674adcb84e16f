/*
 * Draws one test or practice row. The holder stores a test in bind and draws it on refresh, while
 * the static bindRow takes the row's views as parameters so both this holder and
 * FreeTopicAdapter's layout can use it.
 */
package com.tellenix.ixbebex.topic.legacy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytatia.escode.R;
import com.tellenix.bean.topicInfo.DoTopicInfo;
import com.tellenix.bean.xml.Exam;
import com.tellenix.bean.xml.TKItem;
import com.tellenix.bean.xml.Test;
import com.tellenix.ixbebex.topic.TopicItemTag;
import com.tellenix.tuozhan.binding.VipTopicChildrenBinding;

/**
 * 考试列表中的一套试卷
 */
public class VipTopicChildrenViewHolder {
    private final VipTopicChildrenBinding binding;
    private Test test;
    private boolean isLastChild;

    public VipTopicChildrenViewHolder(Context context) {
        binding = VipTopicChildrenBinding.inflate(LayoutInflater.from(context));
    }

    public View getView() {
        return binding.getRoot();
    }

    public void bind(Exam exam, Test test, boolean isLastChild) {
        this.test = test;
        this.isLastChild = isLastChild;
    }

    public void refresh() {
        bindRow(binding.getRoot(), binding.tvCentre, binding.tvContinue, binding.tbLeftBottom, test, isLastChild);
    }

    /**
     * 一行练习或试卷：名称与题数、做题进度，tb_right上挂用户对它的权限(TopicItemTag)，未解锁时显示锁
     */
    static void bindRow(View row, TextView centre, TextView progress, View bottomLine, TKItem item, boolean isLastChild) {
        // The permission tag is built anew on each bind from the row's context and the item, so a
        // recycled row does not keep the previous item's tag.
        TopicItemTag tag = new TopicItemTag(row.getContext(), item);
        centre.setText(item.getName() + "（共" + item.getTotal() + "题）");
        DoTopicInfo info = item.getDoTopicInfo();
        // Answered is total minus unanswered: 30 topics with 12 unanswered and 15 correct show
        // 已做18/30，答对15; with no record the row shows 开始做题.
        progress.setText(info == null ? "开始做题" : "已做" + (info.getTopicCount() - info.getNotAnswerCount()) + "/"
                + info.getTopicCount() + "，答对" + info.getCorrectCount());
        bottomLine.setVisibility(isLastChild ? View.INVISIBLE : View.VISIBLE);
        ImageView right = row.findViewById(R.id.tb_right);
        right.setTag(tag);
        right.setImageResource(tag.isOpen() ? R.drawable.topic_ic_open : R.drawable.topic_ic_locked);
    }
}
