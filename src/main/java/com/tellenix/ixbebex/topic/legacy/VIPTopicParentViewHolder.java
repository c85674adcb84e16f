/*
 * Holds one exam header's views. bind only stores the exam and the expanded state, and nothing is
 * drawn until refresh copies them into the name, difficulty, total score, expand label and marker.
 */
package com.tellenix.ixbebex.topic.legacy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tellenix.bean.xml.Exam;
import com.tellenix.tuozhan.binding.VipTopicParentBinding;

/**
 * 考试列表中的一场考试：名称、难度、总分
 */
public class VIPTopicParentViewHolder {
    private final VipTopicParentBinding binding;
    private Exam exam;
    private boolean expanded;

    public VIPTopicParentViewHolder(Context context) {
        binding = VipTopicParentBinding.inflate(LayoutInflater.from(context));
    }

    public View getView() {
        return binding.getRoot();
    }

    public void bind(Exam exam, boolean expanded) {
        this.exam = exam;
        this.expanded = expanded;
    }

    /**
     * Needs a prior bind: with no exam stored the first line throws a NullPointerException.
     */
    public void refresh() {
        binding.tvCentre.setText(exam.getName());
        binding.tvHardness.setText("难度：" + exam.getHardness());
        binding.tvTotalScore.setText("总分：" + exam.getTotalScore());
        binding.tbRight.setText(expanded ? "收起" : "展开");
        binding.ivLeftBottom.setVisibility(expanded ? View.VISIBLE : View.INVISIBLE);
    }
}
