/*
 * Binds four fields of ReplyBottomDialog to views found by id under a source view, and clears them
 * again in unbind. findRequiredViewAsType throws if a view is missing or has the wrong type,
 * naming the field in the message.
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
import com.sytatia.escode.R;

public class ReplyBottomDialog_ViewBinding implements Unbinder {
  private ReplyBottomDialog target;

  @UiThread
  public ReplyBottomDialog_ViewBinding(ReplyBottomDialog target) {
    // The decor view only holds these views once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyBottomDialog_ViewBinding(ReplyBottomDialog target, View source) {
    this.target = target;

    target.commentEditLayout = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEditLayout'", CommentEditLayout.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateFrameLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycleView'", RecyclerView.class);
    target.hideInputMethodFrameLayout = Utils.findRequiredViewAsType(source, R.id.hide_input_method, "field 'hideInputMethodFrameLayout'", HideInputMethodFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyBottomDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, which makes this binding single-use.
    this.target = null;

    target.commentEditLayout = null;
    target.mStateLayout = null;
    target.mRecycleView = null;
    target.hideInputMethodFrameLayout = null;
  }
}
