/*
 * Adapts a list of exams to an expandable list, with each Exam as a group and its Tests as
 * children. setExams copies the given items into the adapter's own list and notifies the view. The
 * getters read from that copy by position. Group and child views reuse a view holder stored in the
 * row's tag. The holder is bound and refreshed on every call.
 */
package com.tellenix.ixbebex.topic.legacy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.tellenix.bean.xml.Exam;
import com.tellenix.bean.xml.Test;
import com.tellenix.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP题库列表适配器
 *
 */
public class VipTopicAdapter extends BaseExpandableListAdapter {

    /**
     * Owned copy, so later changes to the caller's list reach the adapter only through setExams.
     */
    private final List<Exam> exams = new ArrayList<>();

    public VipTopicAdapter(List exams) {
        setExams(exams);
    }

    /**
     * When CollectionUtils reports the input empty, the previous exams stay and no change is
     * notified.
     */
    public void setExams(List exams) {
        if (!CollectionUtils.isEmpty(exams)) {
            this.exams.clear();
            this.exams.addAll(exams);
            notifyDataSetChanged();
        }
    }

    public Object getChild(final int groupPosition, final int childPosition) {
        return exams.get(groupPosition).getTests().get(childPosition);
    }

    public long getChildId(final int groupPosition, final int childPosition) {
        // Child ids come from the Test id and group ids from the position. hasStableIds relies on
        // both.
        return ((Test) getChild(groupPosition, childPosition)).getId();
    }

    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild,
                             View convertView,
                             final ViewGroup parent) {

        VipTopicChildrenViewHolder viewHolder;
        // A new holder is made only when the list has no recycled row, and the holder is kept in
        // the tag for reuse.
        if (convertView == null) {
            viewHolder = new VipTopicChildrenViewHolder(parent.getContext());
            convertView = viewHolder.getView();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (VipTopicChildrenViewHolder) convertView.getTag();
        }

        Test test = (Test) getChild(groupPosition, childPosition);
        // 刷新数据
        Exam exam = exams.get(groupPosition);
        viewHolder.bind(exam, test, isLastChild);
        viewHolder.refresh();

        return convertView;
    }

    public int getChildrenCount(final int groupPosition) {
        Exam exam = exams.get(groupPosition);
        // A null Exam entry counts as having no children.
        if (exam == null) {
            return 0;
        }
        return CollectionUtils.size(exam.getTests());
    }

    public Object getGroup(final int groupPosition) {
        return exams.get(groupPosition);
    }

    public int getGroupCount() {
        return CollectionUtils.size(exams);
    }

    public long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView,
                             final ViewGroup parent) {
        VIPTopicParentViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new VIPTopicParentViewHolder(parent.getContext());
            convertView = viewHolder.getView();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (VIPTopicParentViewHolder) convertView.getTag();
        }

        Exam exam = exams.get(groupPosition);
        viewHolder.bind(exam, isExpanded);
        viewHolder.refresh();

        return convertView;
    }

    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
