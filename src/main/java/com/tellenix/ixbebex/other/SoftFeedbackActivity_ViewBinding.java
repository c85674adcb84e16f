/*
 * Connects a SoftFeedbackActivity's layout to its fields with ButterKnife helpers and clears those
 * links again. The constructor looks up each required view by ID, casts it to the field's type and
 * routes clicks on the submit view to the activity's onclick method. unbind may run once: it nulls
 * every bound field and detaches the submit listener.
 */
package com.tellenix.ixbebex.other;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import com.sytatia.escode.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SoftFeedbackActivity_ViewBinding implements Unbinder {
  private SoftFeedbackActivity activity;

  /**
   * Kept so unbind can remove the click listener that holds a reference to the activity.
   */
  private View submitView;

  @UiThread
  public SoftFeedbackActivity_ViewBinding(SoftFeedbackActivity activity) {
    // Searches from the window's decor view, so any view in the activity's whole hierarchy can be
    // bound.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SoftFeedbackActivity_ViewBinding(final SoftFeedbackActivity activity, View view) {
    this.activity = activity;

    activity.mTvCancel = Utils.findRequiredViewAsType(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both for the error raised when the view is absent.
    View submitView = Utils.findRequiredView(view, R.id.tv_submit, "field 'mTvSubmit' and method 'onclick'");
    activity.mTvSubmit = Utils.castView(submitView, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    this.submitView = submitView;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click from a
    // bound view is still being handled.
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onclick();
      }
    });
    activity.mCheckbox1 = Utils.findRequiredViewAsType(view, R.id.checkbox1, "field 'mCheckbox1'", AppCompatCheckBox.class);
    activity.mCheckbox2 = Utils.findRequiredViewAsType(view, R.id.checkbox2, "field 'mCheckbox2'", AppCompatCheckBox.class);
    activity.mCheckbox3 = Utils.findRequiredViewAsType(view, R.id.checkbox3, "field 'mCheckbox3'", AppCompatCheckBox.class);
    activity.mCheckbox4 = Utils.findRequiredViewAsType(view, R.id.checkbox4, "field 'mCheckbox4'", AppCompatCheckBox.class);
    activity.mCheckbox5 = Utils.findRequiredViewAsType(view, R.id.checkbox5, "field 'mCheckbox5'", AppCompatCheckBox.class);
    activity.mCheckbox6 = Utils.findRequiredViewAsType(view, R.id.checkbox6, "field 'mCheckbox6'", AppCompatCheckBox.class);
    activity.ll_softFeedBack = Utils.findRequiredViewAsType(view, R.id.softFeedBack, "field 'll_softFeedBack'", LinearLayout.class);
    activity.mEtAdvice = Utils.findRequiredViewAsType(view, R.id.et_advice, "field 'mEtAdvice'", AppCompatEditText.class);
    activity.mEtEmail = Utils.findRequiredViewAsType(view, R.id.et_email, "field 'mEtEmail'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoftFeedbackActivity activity = this.activity;
    // A second unbind fails here because the first call already nulled the activity reference.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that a repeated call fails fast instead of nulling fields
    // twice.
    this.activity = null;

    activity.mTvCancel = null;
    activity.mTvSubmit = null;
    activity.mCheckbox1 = null;
    activity.mCheckbox2 = null;
    activity.mCheckbox3 = null;
    activity.mCheckbox4 = null;
    activity.mCheckbox5 = null;
    activity.mCheckbox6 = null;
    activity.ll_softFeedBack = null;
    activity.mEtAdvice = null;
    activity.mEtEmail = null;

    // Detaching the listener releases the anonymous class and, through it, the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
