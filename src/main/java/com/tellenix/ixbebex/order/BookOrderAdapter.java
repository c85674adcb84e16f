/*
 * Expandable list adapter for textbook orders: each order is a group, and the trace entries of its
 * first logistics log are its children. setOrders replaces the list and refreshes. traces resolves
 * the children on every count or item call, so counts come from the current order objects. Group
 * rows receive the action listener passed to the constructor.
 */
package com.tellenix.ixbebex.order;

import android.view.View;
import android.view.ViewGroup;

import com.tellenix.bean.StuffOrderBean.BookOrderBean;
import com.tellenix.bean.bookorder.Trace;
import com.tellenix.callback.listener.OrderActionListener;
import com.tellenix.ui.adapter.BaseExpandableHolderAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 教材订单为组，其物流记录为子项
 */
class BookOrderAdapter extends BaseExpandableHolderAdapter<BookOrderParentViewHolder, BookOrderChildrenViewholder> {
    private final List<BookOrderBean> orders = new ArrayList<>();
    private final OrderActionListener<BookOrderBean> listener;

    BookOrderAdapter(OrderActionListener<BookOrderBean> listener) {
        this.listener = listener;
    }

    void setOrders(List<BookOrderBean> orders) {
        this.orders.clear();
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    /**
     * Walks order, trace query response, first log, trace list. A null link anywhere or an empty
     * log list yields an empty list; for example, an order whose query returned no logs has 0
     * children.
     */
    private List<Trace> traces(int groupPosition) {
        try {
            List<Trace> traces = orders.get(groupPosition).getKdTraceQueryRsp().getTraceLogs().get(0).getTraces().getTrace();
            return traces == null ? Collections.<Trace>emptyList() : traces;
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            return Collections.emptyList();
        }
    }

    @Override
    public int getGroupCount() {
        return orders.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return traces(groupPosition).size();
    }

    @Override
    public BookOrderBean getGroup(int groupPosition) {
        return orders.get(groupPosition);
    }

    @Override
    public Trace getChild(int groupPosition, int childPosition) {
        return traces(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and only match the same item while the list is unchanged.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public BookOrderParentViewHolder createGroupViewHolder(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return new BookOrderParentViewHolder(parent).setListener(listener);
    }

    @Override
    public void bindGroupView(BookOrderParentViewHolder viewHolder, int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        viewHolder.bind(getGroup(groupPosition));
        // Content is bound first, then the holder gets its group position and expanded state.
        viewHolder.updatePositionState(groupPosition, isExpanded);
    }

    @Override
    public BookOrderChildrenViewholder createChildViewHolder(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return new BookOrderChildrenViewholder(parent);
    }

    @Override
    public void bindChildView(BookOrderChildrenViewholder viewHolder, int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        viewHolder.bind(getChild(groupPosition, childPosition));
        // Passes the child index and whether this is the group's last trace.
        viewHolder.updateState(childPosition, isLastChild);
    }
}
