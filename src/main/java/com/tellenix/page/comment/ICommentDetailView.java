/*
 * The contract a presenter drives for the comment list: the progress of a comment being sent, the
 * like state of one comment, the page state of the StateFrameLayout, a first page of comments
 * versus a further page to append, and the end or failure of loading more.
 */
package com.tellenix.page.comment;

import com.pokercc.views.StateFrameLayout;
import com.tellenix.contract.mvp.BaseView;

import java.util.List;

/**
 * 评论详情 View
 */

interface ICommentDetailView extends BaseView {
    /**
     * 发评论
     */
    enum SubmitCommentState {
        SENDING,
        FAIL,
        FAIL_WITH_SENSITIVE_WORD,
        SUCCESS
    }

    void showSubmitCommentState(SubmitCommentState state);

    enum LikeState {
        LOADING, LIKE, UNLIKE, CHANGE_FAIL
    }

    void showLikeState(Comment comment, LikeState likeState);

    /**
     * 改变状态
     */
    void showViewState(StateFrameLayout.ViewState state);

    /**
     * 显示评论列表
     */
    void showComments(List<Comment> comments);

    /**
     * 显示更多列表
     */
    void showMoreComments(List<Comment> comments);

    void showNoMoreComments();

    void showLoadMoreFailed();
}
