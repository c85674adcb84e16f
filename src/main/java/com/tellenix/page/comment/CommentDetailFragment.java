/*
 * Shows one post's comments in a list with pull-to-refresh, paging, like toggling, reply dialogs
 * and a comment input box. It renders whatever states and data the presenter reports back. The
 * feed id comes in through the fragment arguments. onCreatePresenter builds a Dagger component
 * that injects the presenter, the CommentApi and the app info bridge. onCreateView binds the views
 * and attaches the adapter. onViewCreated starts the first refresh and wires each user action to a
 * presenter call, and the presenter answers through the show* methods. Sending a comment and
 * liking both check for a logged-in user first, and offer a login dialog otherwise.
 */
package com.tellenix.page.comment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.snackbar.Snackbar;
import com.pokercc.views.StateFrameLayout;
import com.tellenix.contract.AppComponent;
import com.tellenix.contract.communicate.IAppInfoBridge;
import com.tellenix.contract.mvp.BaseFragmentPresenter;
import com.tellenix.contract.mvp.BaseViewFragment;
import com.tellenix.contract.util.ToastUtil;
import com.tellenix.contract.widget.CommentEditLayout;
import com.tellenix.contract.widget.HideInputMethodFrameLayout;
import com.tellenix.contract.widget.swipe_refresh.ESSwipeRefreshLayout;
import com.tellenix.global.UserInfoManager;
import com.tellenix.ui.dialog.RemindLoginDialog;
import com.sytatia.escode.R;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.Validate;

public class CommentDetailFragment extends BaseViewFragment implements ICommentDetailView {
    /**
     * Read from the arguments in onCreate and passed to every refresh, including the first one in
     * onViewCreated.
     */
    String feedId;

    @BindView(R.id.rc_item_comment)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh)
    ESSwipeRefreshLayout mSwipeRefresh;

    @BindView(R.id.changeFaces)
    StateFrameLayout mChangeFaces;

    @BindView(R.id.comment_edit)
    CommentEditLayout commentEditLayout;
    @BindView(R.id.hide_input_method)
    HideInputMethodFrameLayout hideInputMethodFrameLayout;
    private Unbinder unbinder;
    /**
     * Created with the fragment, so the loaded rows outlive the view. It is bound again to each
     * new RecyclerView in onCreateView.
     */
    private final CommentAdapter adapter = new CommentAdapter();
    /**
     * This field and the two below are null until the Dagger component in onCreatePresenter fills
     * them.
     */
    @Inject
    AbsCommentDetailPresenter presenter;
    @Inject
    CommentApi repository;
    @Inject
    IAppInfoBridge appInfoBridge;

    /**
     * 创建
     *
     * @param feedId 帖子id
     */
    public static CommentDetailFragment newInstance(String feedId) {
        // Rejects a null id at once. The "feed_id" key used here must match the one onCreate
        // reads.
        Validate.notNull(feedId);
        Bundle args = new Bundle();
        args.putString("feed_id", feedId);
        CommentDetailFragment fragment = new CommentDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showSubmitCommentState(SubmitCommentState state) {
        // SENDING has no case, so the fragment changes nothing while a comment is on its way.
        switch (state) {
            case SUCCESS:
                // A reload from page 1 makes the new comment appear. The edit layout gets
                // setSendFinish(true) here and false on both failure branches.
                presenter.refresh(feedId);
                commentEditLayout.setSendFinish(true);
                break;
            case FAIL_WITH_SENSITIVE_WORD:
                commentEditLayout.setSendFinish(false);
                // The action's listener is empty, so "知道了" only dismisses the snackbar; nothing is
                // retried, because the text itself was rejected.
                Snackbar.make(mChangeFaces, "评论失败,包含敏感词汇", Snackbar.LENGTH_LONG)
                        .setAction("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        })
                        .show();
                break;
            case FAIL:
                commentEditLayout.setSendFinish(false);
                Snackbar.make(mChangeFaces, "评论失败，请稍后再试", Snackbar.LENGTH_LONG)
                        .setAction("重试", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The retry button hands the resend to the edit layout instead of
                                // calling the presenter directly.
                                commentEditLayout.resend();
                            }
                        })
                        .show();

                break;
        }
    }

    @Override
    public void showLikeState(Comment comment, LikeState state) {
        switch (state) {
            case LIKE:
            case UNLIKE:
                // The presenter passes back the same Comment instance the list holds, updated in
                // place. indexOf therefore finds its row, and only that row is redrawn.
                int index = adapter.getData().indexOf(comment);
                adapter.getData().set(index, comment);
                adapter.notifyItemChanged(index);
                break;
            case LOADING:
                break;
            case CHANGE_FAIL:
                // isLike() still shows the old state, because the presenter changes the comment
                // only on success. If a liked comment fails to be unliked, the message reads
                // "取消点赞失败…", naming the action that was tried.
                ToastUtil.show(requireContext(), (comment.isLike() ? "取消点赞" : "点赞") + "失败，请稍后重试");
                break;
        }
    }

    @Override
    public void showMoreComments(List<Comment> list) {
        // The new page is appended, then loadMoreComplete ends the loading footer so the next page
        // can be requested.
        adapter.addData(list);
        adapter.loadMoreComplete();
    }

    @Override
    public void showComments(List<Comment> list) {
        adapter.setNewData(list);
        // The scroll is posted so that it runs after the new data is laid out. By then the view
        // may be unbound, and unbind sets mRecyclerView to null, so it is checked first.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
            }
        });
    }

    @Override
    public void showViewState(StateFrameLayout.ViewState viewState) {
        mChangeFaces.showViewState(viewState);
        // The swipe spinner shows only while the state is LOADING, so every other state stops it.
        mSwipeRefresh.setRefreshing(viewState == StateFrameLayout.ViewState.LOADING);
        // The input box appears on CONTENT, or on EMPTY if it is not already visible. Nothing here
        // hides it again, so it stays hidden through the first LOADING or NET_ERROR.
        if (viewState == StateFrameLayout.ViewState.CONTENT || (viewState == StateFrameLayout.ViewState.EMPTY && commentEditLayout.getVisibility() != View.VISIBLE)
        ) {
            commentEditLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must exist, as newInstance sets them. A fragment built without them throws
        // here.
        Validate.notNull(getArguments());
        feedId = this.getArguments().getString("feed_id");
    }

    @Override
    protected BaseFragmentPresenter onCreatePresenter(@NonNull AppComponent appComponent) {
        // The component gets this fragment as the view through CommentDetailModule and fills the
        // three @Inject fields. The presenter it injects is the one handed back to the base class.
        DaggerCommentDetailComponent.builder().appComponent(appComponent)
                .commentDetailModule(new CommentDetailModule(this))
                .build()
                .inject(this);
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.comment_detail_fragment, container, false);
        // The returned Unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter.bindToRecyclerView(mRecyclerView);
        // The hide-input layout is pointed at the comment box.
        hideInputMethodFrameLayout.setTargetView(commentEditLayout);
        adapter.setOnCommentClickListener(new CommentAdapter.OnCommentClickListener() {
            @Override
            public void onCommentClick(Comment comment) {
                // Each tap builds a new dialog that shares this fragment's repository and bridge.
                ReplyBottomDialog replyBottomDialog = new ReplyBottomDialog(requireContext(), repository, comment, appInfoBridge);
                replyBottomDialog.show();
                // The window is adjusted after show(). Its decor padding is removed, and it is
                // made full width and wrap-height, anchored to the bottom.
                Window window = replyBottomDialog.getWindow();
                if (window != null) {
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    if (attributes != null) {
                        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        window.setAttributes(attributes);
                    }
                }
                replyBottomDialog.setReplyListener(new ReplyBottomDialog.OnReplyChangeListener() {
                    @Override
                    public void onReplyChanged(Comment currentComment) {
                        // A reply that changes the comment inside the dialog updates the matching
                        // row, found by indexOf as in showLikeState.
                        int index = adapter.getData().indexOf(currentComment);
                        adapter.getData().set(index, currentComment);
                        adapter.notifyItemChanged(index);
                    }
                });
            }
        });
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which is why the posted scroll in showComments
        // checks for null.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads page 1 as soon as the view exists. Later reloads come from swipe, reload, a
        // successful send, or the presenter's user info stream.
        presenter.refresh(feedId);
        commentEditLayout.setOnEditListener(new CommentEditLayout.OnEditListener() {
            @Override
            public boolean enableSend() {
                // A send goes ahead only when the user is logged in. Otherwise the login prompt is
                // shown and false stops the send.
                boolean logined = UserInfoManager.getInstance(CommentDetailFragment.this.requireContext()).isLogin();
                if (!logined) {
                    RemindLoginDialog.newInstance().show(getChildFragmentManager(), "login");
                }
                return logined;
            }

            @Override
            public void onSend(String content) {
                presenter.submitComment(content);
            }
        });
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh(feedId);
            }
        });
        adapter.setEnableLoadMore(true);
        // Scrolling to the end of the list asks the presenter for the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadMore();
            }
        }, mRecyclerView);
        mChangeFaces.setOnReloadListener(new StateFrameLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.refresh(feedId);
            }
        });
        // Turns load-more off while the rows do not fill the screen, so a short list does not
        // request more pages.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the like button of a row is handled, and only for a logged-in user.
                if (view.getId() == R.id.tv_comments_like) {
                    if (!UserInfoManager.getInstance(requireContext()).isLogin()) {
                        RemindLoginDialog.newInstance().show(getChildFragmentManager(), "login");
                        return;
                    }
                    Comment comment = (Comment) adapter.getItem(position);
                    Validate.notNull(comment);
                    // Asks for the opposite of the current state, for example an unliked comment
                    // sends like = true.
                    presenter.likeComment(comment, !comment.isLike());
                }
            }
        });
    }

    @Override
    public void showNoMoreComments() {
        // Ends paging when the presenter finds an empty page.
        adapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreFailed() {
        // Marks the load-more footer as failed.
        adapter.loadMoreFail();
    }
}
