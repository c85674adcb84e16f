/*
 * Assigns CourseOrderFragment's three view fields from the inflated layout and clears them on
 * unbind. ButterKnife.bind in the fragment returns an instance of this class as the Unbinder.
 */
package com.tellenix.ixbebex.order.courseorder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pokercc.views.StateFrameLayout;
import com.tellenix.ui.view.BaseSwipeRefreshLayout;
import com.sytatia.escode.R;

public class CourseOrderFragment_ViewBinding implements Unbinder {
  private CourseOrderFragment target;

  @UiThread
  public CourseOrderFragment_ViewBinding(CourseOrderFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type. The quoted text names the
    // field in that error.
    target.mStateFramLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateFramLayout'", StateFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", BaseSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseOrderFragment target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateFramLayout = null;
    target.recyclerView = null;
    target.mSwipeRefresh = null;
  }
}
