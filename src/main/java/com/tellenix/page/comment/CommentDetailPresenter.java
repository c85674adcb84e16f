/*
 * Fetches a post's comments page by page, toggles likes and submits new comments through
 * CommentApi. It reports each outcome to the view on the main thread. refresh stores the feed id
 * and resets the page to 1. loadMore and submitComment use that stored id, so a refresh has to
 * come first, and the fragment makes one when its view is created. Each request is registered with
 * addSubscription. Each emission of the user info stream reloads the list once a feed id is
 * stored.
 */
package com.tellenix.page.comment;

import android.content.Context;

import com.pokercc.views.StateFrameLayout;
import com.tellenix.contract.communicate.IAppInfoBridge;
import com.tellenix.contract.communicate.IUserInfoManager;
import com.tellenix.util.Logger;

import javax.inject.Inject;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

class CommentDetailPresenter extends AbsCommentDetailPresenter {
    private String feedId;
    /**
     * Number of the last page shown. It is 1 after a refresh and moves forward only when loadMore
     * receives a non-empty page.
     */
    int page=1;
    @Inject
    CommentApi repository;
    @Inject
    IAppInfoBridge appInfoBridge;
    private static final String TAG ="CommentDetailPresenter";
    @Inject
    public CommentDetailPresenter(Context context, ICommentDetailView iCommentDetailView) {
        super(context, iCommentDetailView);

    }

    @Override
    void likeComment(Comment comment, boolean like) {
     // The like flag is sent as 1 or 0. The username is read from the bridge at call time, so it
     // matches the user logged in when the call is made.
     addSubscription(repository.likeComment(comment.getId(),appInfoBridge.getUserInfo().getUsername(),like?1:0)
             .doOnSubscribe(new Action0() {
                 @Override
                 public void call() {
                     // Shows LOADING as soon as the request is subscribed, before any response
                     // arrives.
                     getView().showLikeState(comment, ICommentDetailView.LikeState.LOADING);
                 }
             })
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(new SingleSubscriber<LikeResponse>() {
                 @Override
                 public void onSuccess(LikeResponse likeResponse) {
                     if (likeResponse.isSuccess()) {
                         // The comment is changed only here, on a confirmed success. After a
                         // failure it keeps its old state, and the fragment's message depends on
                         // that.
                         comment.setIs_like(like ?1:0);
                         getView().showLikeState(comment, like? ICommentDetailView.LikeState.LIKE: ICommentDetailView.LikeState.UNLIKE);
                     } else {
                         getView().showLikeState(comment,  ICommentDetailView.LikeState.CHANGE_FAIL);

                     }
                 }

                 @Override
                 public void onError(Throwable error) {
                     Logger.error(TAG, error);
                     getView().showLikeState(comment, ICommentDetailView.LikeState.CHANGE_FAIL);
                 }
             })
     );
    }

    @Override
    void loadMore() {
       // Example: with page = 1, page 2 is requested, and page becomes 2 only if it holds items.
       // An empty page ends paging, and an error leaves page as it was, so the next attempt asks
       // for page 2 again.
       final int nextPage=page+1;
       addSubscription(repository.loadComments(feedId, nextPage,appInfoBridge.getUserInfo().getUsername())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new SingleSubscriber<CommentResponse>() {
                   @Override
                   public void onSuccess(CommentResponse commentResponse) {
                       if (org.apache.commons.collections4.CollectionUtils.isEmpty(commentResponse.getList())) {
                           getView().showNoMoreComments();
                       } else {
                           getView().showMoreComments(commentResponse.getList());
                           page=nextPage;
                       }
                   }

                   @Override
                   public void onError(Throwable error) {
                       Logger.error(TAG, error);
                       getView().showLoadMoreFailed();
                   }
               }));
    }

    @Override
    void refresh(String feedId) {
        // Resets paging and stores the id used by later loadMore and submitComment calls.
        this.page = 1;
        this.feedId = feedId;
        addSubscription(repository.loadComments(feedId, page,appInfoBridge.getUserInfo().getUsername())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Shows LOADING when the request starts, which also turns on the swipe
                        // spinner in the fragment.
                        getView().showViewState(StateFrameLayout.ViewState.LOADING);
                    }
                })
                .subscribe(new SingleSubscriber<CommentResponse>() {
                    @Override
                    public void onSuccess(CommentResponse commentResponse) {
                        if (org.apache.commons.collections4.CollectionUtils.isEmpty(commentResponse.getList())) {
                            // A null or empty list shows EMPTY without calling showComments.
                            getView().showViewState(StateFrameLayout.ViewState.EMPTY);
                        } else {
                            getView().showViewState(StateFrameLayout.ViewState.CONTENT);
                            getView().showComments(commentResponse.getList());
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        Logger.error(TAG, error);
                        getView().showViewState(StateFrameLayout.ViewState.NET_ERROR);
                    }
                }));
    }

    @Override
    void submitComment(String content) {
        // Uses the feedId stored by the last refresh.
        addSubscription(repository.addComment(appInfoBridge.getUserInfo().getUsername(), feedId, content)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getView().showSubmitCommentState(ICommentDetailView.SubmitCommentState.SENDING);
                    }
                })
                .subscribe(new SingleSubscriber<SubmitCommentResponse>() {
                    @Override
                    public void onSuccess(SubmitCommentResponse submitCommentResponse) {
                        switch (submitCommentResponse.getResultCode()) {
                            case SUCCESS:
                                // Each result code becomes one submit state. SUCCESS makes the
                                // fragment reload the list.
                                getView().showSubmitCommentState(ICommentDetailView.SubmitCommentState.SUCCESS);
                                break;
                            case FAIL:
                                getView().showSubmitCommentState(ICommentDetailView.SubmitCommentState.FAIL);
                                break;
                            case HAVE_SENSITIVE_WORD:
                                getView().showSubmitCommentState(ICommentDetailView.SubmitCommentState.FAIL_WITH_SENSITIVE_WORD);

                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        Logger.error(TAG, error);
                        // Request errors are shown the same way as a server FAIL, so the user gets
                        // the retry action.
                        getView().showSubmitCommentState(ICommentDetailView.SubmitCommentState.FAIL);

                    }
                }));
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Each user info emission reloads the list, so like states and the username match the
        // current user.
        addSubscription(appInfoBridge.observeUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IUserInfoManager.IUserInfo>() {
                    @Override
                    public void call(IUserInfoManager.IUserInfo iUserInfo) {
                        // Reloads only after a refresh has stored a feed id. Both null and "" are
                        // skipped.
                        if (org.apache.commons.lang3.StringUtils.isNotEmpty(feedId)){
                            refresh(feedId);
                        }
                    }
                }));
    }
}
