/*
 * Adapts a list of chapters to an ExpandableListView. Each chapter is a group drawn by
 * FreeTopicParentViewHolder, and each of its items is a child row drawn through
 * VipTopicChildrenViewHolder.bindRow, so practice rows and exam rows share one binding routine.
 */
package com.tellenix.ixbebex.topic.legacy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.tellenix.bean.xml.TKItem;
import com.tellenix.bean.xml.UnitTopicBean;
import com.tellenix.tuozhan.binding.FreetopicChildrenItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节练习列表：章为组，节为子项
 */
public class FreeTopicAdapter extends BaseExpandableListAdapter {
    /**
     * An owned copy that every accessor indexes into, so positions are valid only against the last
     * setSections.
     */
    private final List<UnitTopicBean> sections = new ArrayList<>();

    public FreeTopicAdapter(List<UnitTopicBean> sections) {
        setSections(sections);
    }

    /**
     * 复制一份列表，之后调用方对原列表的修改不影响适配器
     */
    public void setSections(List<UnitTopicBean> sections) {
        this.sections.clear();
        this.sections.addAll(sections);
        // Makes the list re-query counts and views; without it the old rows would stay on screen.
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return sections.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return sections.get(groupPosition).getItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return sections.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return sections.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return ((TKItem) getChild(groupPosition, childPosition)).getId();
    }

    /**
     * Declared stable because group ids are positions and child ids are each item's own id; two
     * items with the same id would look like one row to the list.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        FreeTopicParentViewHolder holder;
        // The holder rides in the view's tag, so a recycled group view reuses its inflated binding
        // instead of inflating again.
        if (convertView == null) {
            holder = new FreeTopicParentViewHolder(parent.getContext());
            convertView = holder.getView();
            convertView.setTag(holder);
        } else {
            holder = (FreeTopicParentViewHolder) convertView.getTag();
        }
        holder.bind(sections.get(groupPosition), isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled row is re-bound with bind, which looks up its child views without inflating a
        // new layout.
        FreetopicChildrenItemBinding binding = convertView == null
                ? FreetopicChildrenItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                : FreetopicChildrenItemBinding.bind(convertView);
        VipTopicChildrenViewHolder.bindRow(binding.getRoot(), binding.centreText, binding.continueText,
                binding.leftBottomIcon, (TKItem) getChild(groupPosition, childPosition), isLastChild);
        return binding.getRoot();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
