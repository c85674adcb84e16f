package com.tellenix.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytatia.escode.R;
import com.tellenix.bean.InviteBean;

/**
 * 邀请好友列表的一行：好友的手机号与邀请时间
 */
public class InviteFriendViewHolder extends RecyclerView.ViewHolder {
    private final TextView phoneText;
    private final TextView timeText;
    private InviteBean.DataBean.DetailsBean item;

    public InviteFriendViewHolder(View itemView) {
        super(itemView);
        phoneText = itemView.findViewById(R.id.tv_invite_phone);
        timeText = itemView.findViewById(R.id.tv_invite_time);
    }

    public void bindData(InviteBean.DataBean.DetailsBean item) {
        this.item = item;
    }

    public void refreshView() {
        phoneText.setText(item.phonenumber);
        timeText.setText(item.createTime);
    }
}
