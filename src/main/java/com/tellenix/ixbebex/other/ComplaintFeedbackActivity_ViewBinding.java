/*
 * ButterKnife binding for ComplaintFeedbackActivity. The constructor finds the four bound views
 * under the source view, stores them in the activity's fields and wires the submit button to
 * onBtnSubmitClick. unbind clears those fields and the listener, and it may run only once.
 */
package com.tellenix.ixbebex.other;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ComplaintFeedbackActivity_ViewBinding implements Unbinder {
  private ComplaintFeedbackActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View viewSubmit;

  @UiThread
  public ComplaintFeedbackActivity_ViewBinding(ComplaintFeedbackActivity target) {
    // Uses the window decor view as the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintFeedbackActivity_ViewBinding(final ComplaintFeedbackActivity target,
      View source) {
    this.target = target;

    View view;
    // If a required id is missing or has the wrong type, this throws, and the quoted field name
    // appears in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, com.sytatia.escode.R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.etContactWay = Utils.findRequiredViewAsType(source, com.sytatia.escode.R.id.et_contact_way, "field 'etContactWay'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, com.sytatia.escode.R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, com.sytatia.escode.R.id.btn_submit, "field 'btnSubmit' and method 'onBtnSubmitClick'");
    target.btnSubmit = Utils.castView(view, com.sytatia.escode.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintFeedbackActivity target = this.target;
    // target is nulled below, so a second unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etContactWay = null;
    target.etContent = null;
    target.btnSubmit = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
