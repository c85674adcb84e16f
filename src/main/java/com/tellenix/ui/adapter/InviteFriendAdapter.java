/*
 * Shows invite detail entries in a RecyclerView, one row per entry, inflating item_invite_friend
 * and letting InviteFriendViewHolder bind and redraw each one.
 */
package com.tellenix.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellenix.bean.InviteBean;
import com.tellenix.ui.viewholder.InviteFriendViewHolder;
import com.sytatia.escode.R;

import java.util.List;

public class InviteFriendAdapter extends BaseRecyclerAdapter<InviteFriendViewHolder> {
    /**
     * Held by reference, so later changes to the caller's list show only after a notify call; a
     * null list fails in getItemCount.
     */
    private List<InviteBean.DataBean.DetailsBean> items;
    public InviteFriendAdapter(List<InviteBean.DataBean.DetailsBean> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(InviteFriendViewHolder holder, int position) {
        holder.bindData(items.get(position));
        // Runs after bindData so the view redraws from the entry just bound.
        holder.refreshView();
    }

    @Override
    public InviteFriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent for its layout params without attaching; the RecyclerView
        // attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_friend, parent, false);
        return new InviteFriendViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
