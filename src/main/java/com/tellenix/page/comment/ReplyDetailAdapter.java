/*
 * Binds each Reply to a row of item_reply_detail. The row shows the creator id passed through
 * StringUtils.text, then the content, then a like icon chosen by isLike.
 */
package com.tellenix.page.comment;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytatia.escode.R;
import com.tellenix.util.StringUtils;

/**
 * 回复列表的行；点赞视图的点击交给子视图点击监听
 */
class ReplyDetailAdapter extends BaseQuickAdapter<Reply, BaseViewHolder> {
    ReplyDetailAdapter() {
        super(R.layout.item_reply_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, Reply reply) {
        holder.setText(R.id.tv_username, StringUtils.text(reply.creator_id));
        holder.setText(R.id.tv_comments_content, reply.content);
        TextView likeTv = holder.getView(R.id.tv_comments_like);
        // A liked reply gets the pressed like drawable on the left of the text and any other reply
        // gets the normal one; the zeros leave the top, right and bottom sides without a drawable.
        likeTv.setCompoundDrawablesWithIntrinsicBounds(reply.isLike() ?
                R.drawable.umeng_comm_comment_like_p : R.drawable.umeng_comm_comment_like_n, 0, 0, 0);
        holder.addOnClickListener(R.id.tv_comments_like);
    }
}
