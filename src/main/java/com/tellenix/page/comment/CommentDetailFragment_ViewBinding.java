/*
 * Looks up and assigns the five views that CommentDetailFragment marks with BindView, and clears
 * them again on unbind. The constructor runs when onCreateView binds the layout with ButterKnife.
 * Each lookup needs a view with the given id and of the given class; otherwise it throws, and the
 * field name appears in the message. The binding remembers its fragment until unbind, so it can be
 * cleared only once.
 */
package com.tellenix.page.comment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pokercc.views.StateFrameLayout;
import com.tellenix.contract.widget.CommentEditLayout;
import com.tellenix.contract.widget.HideInputMethodFrameLayout;
import com.tellenix.contract.widget.swipe_refresh.ESSwipeRefreshLayout;
import com.sytatia.escode.R;

public class CommentDetailFragment_ViewBinding implements Unbinder {
  private CommentDetailFragment target;

  @UiThread
  public CommentDetailFragment_ViewBinding(CommentDetailFragment target, View source) {
    this.target = target;

    // Each of these lookups fails straight away if the layout lacks the id or the view has another
    // class, so a broken layout is caught when the view is created.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rc_item_comment, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", ESSwipeRefreshLayout.class);
    target.mChangeFaces = Utils.findRequiredViewAsType(source, R.id.changeFaces, "field 'mChangeFaces'", StateFrameLayout.class);
    target.commentEditLayout = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEditLayout'", CommentEditLayout.class);
    target.hideInputMethodFrameLayout = Utils.findRequiredViewAsType(source, R.id.hide_input_method, "field 'hideInputMethodFrameLayout'", HideInputMethodFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so any later unbind fails.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
    target.mChangeFaces = null;
    target.commentEditLayout = null;
    target.hideInputMethodFrameLayout = null;
  }
}
