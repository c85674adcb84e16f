/*
 * Looks up each view of the trace row by id in the source view and stores it in the matching field
 * of the holder. ButterKnife's findRequired helpers throw when an id is absent or, for the typed
 * lookups, when the view has the wrong class. unbind clears those fields and the stored holder, so
 * the binding can be released only once.
 */
package com.tellenix.ixbebex.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytatia.escode.R;

public class BookOrderChildrenViewholder_ViewBinding implements Unbinder {
  private BookOrderChildrenViewholder target;

  @UiThread
  public BookOrderChildrenViewholder_ViewBinding(BookOrderChildrenViewholder target, View source) {
    this.target = target;

    // Typed lookups are used for the fields declared as TextView or LinearLayout; the plain View
    // fields need no cast check.
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvTimestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'mTvTimestamp'", TextView.class);
    target.mTbLeftTop = Utils.findRequiredView(source, R.id.tb_left_top, "field 'mTbLeftTop'");
    target.mTbLeftCenter = Utils.findRequiredView(source, R.id.tb_left_center, "field 'mTbLeftCenter'");
    target.mTbLeftBottom = Utils.findRequiredView(source, R.id.tb_left_bottom, "field 'mTbLeftBottom'");
    target.mLlLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'mLlLeft'", LinearLayout.class);
    target.mViewLine3 = Utils.findRequiredView(source, R.id.view_line3, "field 'mViewLine3'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BookOrderChildrenViewholder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder even while clearing runs.
    this.target = null;

    target.mTvDesc = null;
    target.mTvTimestamp = null;
    target.mTbLeftTop = null;
    target.mTbLeftCenter = null;
    target.mTbLeftBottom = null;
    target.mLlLeft = null;
    target.mViewLine3 = null;
  }
}
