/*
 * Adds the view-holder pattern to an expandable list adapter. For each group or child row it
 * creates a holder only when the list gives no view to recycle, stores that holder as the view's
 * tag, and on reuse reads it back from the tag. Subclasses supply creation and binding for groups
 * and children; binding runs on every call, fresh or recycled, so it must reset all row state.
 * Since tags carry the holders, item views must keep their tag.
 */
package com.tellenix.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.tellenix.ui.viewholder.BaseItemViewHolder;

/**
 * A Holder pattern implementation of {@link BaseExpandableListAdapter}
 * <p>
 */
public abstract class BaseExpandableHolderAdapter<VHP extends BaseItemViewHolder, VHC extends BaseItemViewHolder> extends BaseExpandableListAdapter {
    @Override
    public boolean hasStableIds() {
        // Declares stable IDs, so subclasses' group and child IDs must stay the same for the same
        // item across data changes.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        BaseItemViewHolder holder = null;

        if (convertView == null) {
            // convertView is always null in this branch; the holder supplies the new view.
            holder = createGroupViewHolder(groupPosition, isExpanded, convertView, parent);
            final View createdView = holder.getItemView();
            createdView.setTag(holder);

            convertView = createdView;
        } else {
            // A recycled view carries the holder stored when it was first created.
            holder = (BaseItemViewHolder) convertView.getTag();
        }
        bindGroupView((VHP) holder, groupPosition, isExpanded, convertView, parent);
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        BaseItemViewHolder holder = null;

        if (convertView == null) {
            holder = createChildViewHolder(groupPosition, childPosition, isLastChild, convertView, parent);
            final View createdView = holder.getItemView();
            createdView.setTag(holder);

            convertView = createdView;
        } else {
            holder = (BaseItemViewHolder) convertView.getTag();
        }
        bindChildView((VHC) holder, groupPosition, childPosition, isLastChild, convertView, parent);
        return convertView;
    }

    public abstract VHP createGroupViewHolder(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);

    public abstract void bindGroupView(VHP viewHolder, int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);

    public abstract VHC createChildViewHolder(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

    public abstract void bindChildView(VHC viewHolder, int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is reported as not selectable; subclasses that need child selection must
        // override this.
        return false;
    }

}
