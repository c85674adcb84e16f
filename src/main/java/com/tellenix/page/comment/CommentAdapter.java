/*
 * Binds each Comment to a row of item_comment_detail: the creator id as the name, an avatar, the
 * content, the creation time, a like icon with its count, a reply count and a preview of the first
 * reply. Taps on the like text go through BaseQuickAdapter's child-click mechanism to whatever
 * OnItemChildClickListener the host sets. Taps on the rl_item container go to the
 * OnCommentClickListener given to setOnCommentClickListener, which is read at click time, so it
 * can be set after rows are bound.
 */
package com.tellenix.page.comment;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.tellenix.contract.util.CommonUtil;
import com.tellenix.contract.util.StringUtil;
import com.tellenix.util.StringUtils;
import com.sytatia.escode.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class CommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    /**
     * One formatter is shared by every row. create_time is taken as milliseconds since the epoch,
     * as Date(long) requires, and printed in the device's default time zone.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Stays null until setOnCommentClickListener is called, and row taps do nothing while it is
     * null.
     */
    private OnCommentClickListener listener;

    public CommentAdapter() {
        super(R.layout.item_comment_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, final Comment comment) {

        holder.setText(R.id.tv_username, StringUtils.text(comment.getCreator_id()));
        final ImageView avatar = holder.getView(R.id.ci_usericon);
        // Only a network URL is handed to Picasso, and any other value falls to the default head
        // image.
        if (URLUtil.isNetworkUrl(comment.getUser_img())) {
            Picasso.with(holder.itemView.getContext())
                    .load(comment.getUser_img())
                    .placeholder(R.drawable.ic_default_comment_head)
                    .error(R.drawable.ic_default_comment_head)
                    .fit()
                    .into(avatar);
        } else {
            // Rows are recycled, so a load started for an earlier comment's URL could still finish
            // and overwrite the default image; cancelling it first prevents that.
            Picasso.with(holder.itemView.getContext()).cancelRequest(avatar);
            avatar.setImageResource(R.drawable.ic_default_comment_head);
        }

        holder.setText(R.id.tv_comments_content, comment.getContent());
        holder.setText(R.id.tv_comments_time, DATE_FORMAT.format(new Date(comment.getCreate_time())));

        final TextView likeTv = holder.getView(R.id.tv_comments_like);
        // The like state picks the pressed (_p) or normal (_n) icon, placed as the left drawable
        // only.
        likeTv.setCompoundDrawablesWithIntrinsicBounds(comment.isLike() ?
                R.drawable.umeng_comm_comment_like_p : R.drawable.umeng_comm_comment_like_n, 0, 0, 0);
        likeTv.setText(String.valueOf(comment.getLike_count()));
        // This adapter does not handle the click itself; the like toggle lives in the listener the
        // host registers.
        holder.addOnClickListener(R.id.tv_comments_like);
        final RelativeLayout relativeLayout = holder.getView(R.id.rl_item);
        final TextView reply = holder.getView(R.id.tv_reply);
        final TextView replyCount = holder.getView(R.id.tv_reply_count);
        // For example, a count of 3 shows "查看全部3条评论", while 0 or less hides the line entirely.
        if (comment.getCount() > 0) {
            replyCount.setVisibility(View.VISIBLE);
            replyCount.setText("查看全部" + comment.getCount() + "条评论");
        } else {
            replyCount.setVisibility(View.GONE);
        }
        // Visibility and text use the same CommonUtil.isSafeSize check, so text is only built when
        // the view is shown.
        reply.setVisibility(CommonUtil.isSafeSize(comment.getReplys()) ? View.VISIBLE : View.GONE);
        if (CommonUtil.isSafeSize(comment.getReplys())) {
            // Only the first reply is previewed, as its creator id and a colon followed by its
            // content coloured by StringUtil.dye.
            reply.setText(new SpannableStringBuilder(StringUtils.text(comment.getReplys().get(0).creator_id)
                    + ":").append(StringUtil.dye(reply.getContext(), comment.getReplys().get(0).content, R.color.textColorBlack)));
        }
        // A fresh listener is set on each bind so that it captures this row's comment; a recycled
        // row then reports the comment it currently shows.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentClick(comment);
                }
            }
        });
    }

    public interface OnCommentClickListener {
        void onCommentClick(Comment comment);
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.listener = listener;
    }
}
