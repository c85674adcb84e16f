/*
 * Lists the actions the comment detail screen asks of its presenter: reload a post's comments,
 * fetch the next page, like or unlike a comment, and submit a new comment. All results are
 * reported to an ICommentDetailView.
 */
package com.tellenix.page.comment;

import android.content.Context;

import com.tellenix.contract.mvp.BaseFragmentPresenter;

abstract class AbsCommentDetailPresenter extends BaseFragmentPresenter<ICommentDetailView> {

    public AbsCommentDetailPresenter(Context context, ICommentDetailView iCommentDetailView) {
        super(context, iCommentDetailView);
    }

    abstract void likeComment(Comment comment, boolean like);

    abstract void loadMore();

    abstract void refresh(String feedId);

    /**
     * 提交评论
     */
    abstract void submitComment(String content);
}
