/*
 * A dialog that lists the replies to one Comment, lets the user post a new reply and toggles the
 * like on each reply. onCreate inflates the layout, binds views with ButterKnife and then runs
 * initView, which starts loading replies at once and wires reload, send, like and back-key
 * handling. Loading and posting share one subscription, so the newest request cancels the older
 * one. Likes use their own subscription, and dismiss cancels both. After a successful post the
 * list is reloaded, and the parent comment's count is raised and reported to the
 * OnReplyChangeListener if one is set.
 */
package com.tellenix.page.comment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.snackbar.Snackbar;
import com.pokercc.views.StateFrameLayout;
import com.tellenix.contract.communicate.IAppInfoBridge;
import com.tellenix.contract.util.CommonUtil;
import com.tellenix.contract.util.ToastUtil;
import com.tellenix.contract.widget.CommentEditLayout;
import com.tellenix.contract.widget.HideInputMethodFrameLayout;
import com.sytatia.escode.R;
import com.sytatia.escode.R2;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class ReplyBottomDialog extends AppCompatDialog {

    /**
     * Only LIKE and UNLIKE refresh a row, CHANGE_FAIL shows a toast, and LOADING leaves the UI
     * unchanged (see onLikeStateChanged).
     */
    enum LikeState {
        LOADING, LIKE, UNLIKE, CHANGE_FAIL
    }

    /**
     * Outcome of posting a reply as mapped from SubmitCommentResponse. showSubmitResult acts on
     * SUCCESS, FAIL and FAIL_WITH_SENSITIVE_WORD.
     */
    enum SubmitCommentState {
        SENDING,
        FAIL,
        FAIL_WITH_SENSITIVE_WORD,
        SUCCESS
    }

    /**
     * Its data list holds the Reply objects that updateLike mutates and that onLikeStateChanged
     * finds by indexOf.
     */
    ReplyDetailAdapter adapter = new ReplyDetailAdapter();

    /**
     * Shared by loadReplies and submitComment. Starting either unsubscribes whichever request is
     * still pending, so only the latest one delivers results. A like has its own subscription.
     */
    Subscription subscription;
    /**
     * A new like cancels any pending one, even on another reply, so with rapid taps only the last
     * like request reports back.
     */
    Subscription likeSubscription;

    /**
     * These four views are null until ButterKnife.bind runs in onCreate, so nothing that touches
     * them may run earlier.
     */
    @BindView(R2.id.comment_edit)
    CommentEditLayout commentEditLayout;

    @BindView(R2.id.state_layout)
    StateFrameLayout mStateLayout;

    @BindView(R2.id.recycler_view)
    RecyclerView mRecycleView;

    @BindView(R2.id.hide_input_method)
    HideInputMethodFrameLayout hideInputMethodFrameLayout;

    CommentApi api;
    /**
     * Supplies the username sent with every request this dialog makes.
     */
    IAppInfoBridge appInfoBridge;

    /**
     * The parent comment: its id is the reply target and the load key, and its count is changed
     * after a successful post.
     */
    Comment comment;
    /**
     * Optional; the comment's count is only incremented when this is set.
     */
    OnReplyChangeListener replyListener;

    public ReplyBottomDialog(@NonNull Context context, CommentApi api, Comment comment, IAppInfoBridge appInfoBridge) {
        super(context, R.style.Theme_AppCompat_Dialog);
        // Validate.notNull throws NullPointerException, so a dialog cannot be built without a
        // comment or an api.
        org.apache.commons.lang3.Validate.notNull(comment);
        org.apache.commons.lang3.Validate.notNull(api);
        org.apache.commons.lang3.Validate.notNull(api);
        this.api = api;
        this.comment = comment;
        this.appInfoBridge = appInfoBridge;
    }

    /**
     * Sends the reply id, the username, and 1 to like or 0 to unlike, with results delivered on
     * the main thread. The Reply is changed only when the server returns "200". A failed request
     * therefore leaves the old flag in place. For example, tapping a liked reply sends 0; on "200"
     * it calls setIs_like(0) and reports UNLIKE, while any other code or an error reports
     * CHANGE_FAIL.
     */
    private void updateLike(Reply reply, boolean isLike) {
        if (likeSubscription != null && !likeSubscription.isUnsubscribed()) {
            likeSubscription.unsubscribe();
        }
        likeSubscription = api.likeComment(reply.id,
                appInfoBridge.getUserInfo().getUsername(), isLike ? 1 : 0)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        onLikeStateChanged(reply, ReplyBottomDialog.LikeState.LOADING);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<LikeResponse>() {
                    @Override
                    public void onSuccess(LikeResponse likeResponse) {
                        ReplyBottomDialog.LikeState state;
                        if (likeResponse.isSuccess()) {
                            // The Reply is changed in place; it is the same object held in the
                            // adapter's data, which is what lets indexOf find it afterwards.
                            reply.setIs_like(isLike ? 1 : 0);
                            state = isLike ? ReplyBottomDialog.LikeState.LIKE : ReplyBottomDialog.LikeState.UNLIKE;
                        } else {
                            state = ReplyBottomDialog.LikeState.CHANGE_FAIL;
                        }
                        onLikeStateChanged(reply, state);

                    }

                    @Override
                    public void onError(Throwable error) {
                        onLikeStateChanged(reply, ReplyBottomDialog.LikeState.CHANGE_FAIL);
                    }
                });


    }

    /**
     * Starts the first load right away, so the state layout shows LOADING as soon as the dialog
     * opens.
     */
    private void initView() {
        loadReplies();
        hideInputMethodFrameLayout.setTargetView(commentEditLayout);
        // The state layout's reload runs the same load again, for example after a NET_ERROR.
        mStateLayout.setOnReloadListener(new StateFrameLayout.OnReloadListener() {

            @Override
            public void onReload(View view) {
                loadReplies();
            }
        });
        commentEditLayout.setOnEditListener(new CommentEditLayout.OnEditListener() {
            @Override
            public void onSend(String content) {
                submitComment(content);
            }

            @Override
            public boolean enableSend() {
                return true;
            }
        });
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(mRecycleView);
        // Only taps on the like text are handled; the new state is the opposite of the reply's
        // current flag. Validate.notNull throws if the position has no item.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.tv_comments_like) {
                    Reply reply = (Reply) baseAdapter.getItem(position);
                    org.apache.commons.lang3.Validate.notNull(reply);
                    boolean isLike = !reply.isLike();
                    updateLike(reply, isLike);
                }
            }
        });
        // The back key closes the dialog and consumes the event, so dismiss also cancels the
        // pending requests.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Cancels any pending load or post, then sends the parent comment's id as replyId along with
     * its feed id, the text and the username. A network error is shown the same way as a FAIL
     * result code.
     */
    private void submitComment(final String content) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = api.addReply(comment.getId(),
                comment.getFeed_id(), content, appInfoBridge.getUserInfo().getUsername())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribe(new SingleSubscriber<SubmitCommentResponse>() {
                    @Override
                    public void onSuccess(SubmitCommentResponse submitCommentResponse) {
                        SubmitCommentState state;
                        // getResultCode turns any code other than "200" or "8425", including null,
                        // into FAIL, so an unknown code shows the retry snackbar.
                        switch (submitCommentResponse.getResultCode()) {

                            case SUCCESS:
                                state = SubmitCommentState.SUCCESS;
                                break;
                            case FAIL:
                                state = SubmitCommentState.FAIL;
                                break;
                            case HAVE_SENSITIVE_WORD:
                                state = SubmitCommentState.FAIL_WITH_SENSITIVE_WORD;
                                break;
                            default:
                                return;
                        }
                        showSubmitResult(state, content);
                    }

                    @Override
                    public void onError(Throwable error) {
                        showSubmitResult(SubmitCommentState.FAIL, content);
                    }
                });
    }

    /**
     * Cancels any pending load or post, then shows LOADING when the request is subscribed. A list
     * that passes CommonUtil.isSafeSize shows CONTENT; otherwise the EMPTY state reads "还没有任何回复".
     * Errors show NET_ERROR, from which the reload listener can try again.
     */
    private void loadReplies() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = api.loadReplies(comment.getId(),
                appInfoBridge.getUserInfo().getUsername())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mStateLayout.showViewState(StateFrameLayout.ViewState.LOADING);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ReplyResponse>() {
                    @Override
                    public void onSuccess(ReplyResponse replyResponse) {
                        if (CommonUtil.isSafeSize(replyResponse.getList())) {
                            mStateLayout.showViewState(StateFrameLayout.ViewState.CONTENT);
                            // setNewData replaces the whole list rather than appending, so a
                            // reload after posting does not duplicate rows.
                            adapter.setNewData(replyResponse.getList());
                        } else {
                            mStateLayout.showViewState(StateFrameLayout.ViewState.EMPTY, "还没有任何回复", null);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        mStateLayout.showViewState(StateFrameLayout.ViewState.NET_ERROR);
                    }
                });
    }

    /**
     * LIKE and UNLIKE rebind the row holding this Reply. For CHANGE_FAIL the toast wording follows
     * the unchanged flag: a reply that is still liked gets "取消点赞失败，请稍后重试", and one that is not
     * liked gets "点赞失败，请稍后重试".
     */
    private void onLikeStateChanged(Reply reply, ReplyBottomDialog.LikeState likeState) {
        switch (likeState) {
            case LIKE:
            case UNLIKE:
                final int position = adapter.getData().indexOf(reply);
                adapter.getData().set(position, reply);
                // Rebinding this one position makes the adapter redraw the row from the updated
                // Reply.
                adapter.notifyItemChanged(position);
                break;
            case LOADING:
                break;
            case CHANGE_FAIL:
                ToastUtil.show(getContext(), (reply.isLike() ? "取消点赞" : "点赞") + "失败，请稍后重试");
                break;
        }
    }

    /**
     * On SUCCESS the list is reloaded and the edit layout is told the send finished. FAIL offers a
     * retry that calls commentEditLayout.resend(). FAIL_WITH_SENSITIVE_WORD offers no retry, and
     * its action only closes the snackbar.
     */
    private void showSubmitResult(SubmitCommentState state, String content) {
        switch (state) {
            case SUCCESS:
                loadReplies();
                commentEditLayout.setSendFinish(true);
                if (replyListener != null) {
                    // The count is raised locally by one, for example 4 to 5, and the same Comment
                    // object is passed on, so the caller sees the new total without fetching it
                    // again.
                    comment.setCount(comment.getCount() + 1);
                    replyListener.onReplyChanged(comment);
                }
                break;
            case FAIL:
                commentEditLayout.setSendFinish(false);
                Snackbar.make(mStateLayout, "评论失败，请稍后再试", Snackbar.LENGTH_LONG)
                        .setAction("重试", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                commentEditLayout.resend();
                            }
                        }).show();
                break;
            case FAIL_WITH_SENSITIVE_WORD:
                commentEditLayout.setSendFinish(false);
                Snackbar.make(mStateLayout, "评论失败,包含敏感词汇", Snackbar.LENGTH_LONG)
                        .setAction("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                break;
        }
    }

    /**
     * Both subscriptions are cancelled after closing, so no late result runs its callbacks once
     * the dialog is gone.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (likeSubscription != null) {
            likeSubscription.unsubscribe();
        }
    }

    public void setReplyListener(OnReplyChangeListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * The window background is made transparent, and the dialog can be cancelled by back or by an
     * outside touch. setContentView must come before ButterKnife.bind, and bind before initView,
     * because initView uses the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.reply_bottom_diaglog_fragment);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Receives the parent Comment object itself, with its count already raised.
     */
    public interface OnReplyChangeListener {
        void onReplyChanged(Comment comment);
    }
}
