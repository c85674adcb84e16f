/*
 * Binds VideoChapterFragment's views: the constructor looks up four required views by id, assigns
 * them to the fragment's fields and puts a debounced click handler on the upgrade image. unbind
 * clears those fields and the listener again, and may run only once per binding.
 */
package com.tellenix.ixbebex.course.videoclass;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytatia.escode.R;

/**
 * Fills the VideoChapterFragment fields and wires its @OnClick. ButterKnife.bind finds this class
 * from the fragment's class name plus "_ViewBinding".
 */
public class VideoChapterFragment_ViewBinding implements Unbinder {
  private VideoChapterFragment target;

  private View viewClassUpgrade;

  @UiThread
  public VideoChapterFragment_ViewBinding(final VideoChapterFragment target, View source) {
    this.target = target;

    View view;
    // findRequired lookups throw if the id is missing from source, so a layout lacking any of
    // these views fails at bind time rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_class_upgrade, "field 'mClassUpgrade' and method 'onViewClicked'");
    target.mClassUpgrade = Utils.castView(view, R.id.iv_class_upgrade, "field 'mClassUpgrade'", ImageView.class);
    // Kept so unbind can remove the listener without going through the fragment's field.
    viewClassUpgrade = view;
    // The debouncing listener ignores clicks that follow too closely on one already handled, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEffectContainer = Utils.findRequiredViewAsType(source, R.id.effect_container, "field 'mEffectContainer'", FrameLayout.class);
    target.mFireEffect = Utils.findRequiredViewAsType(source, R.id.fire_effect, "field 'mFireEffect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChapterFragment target = this.target;
    // A second unbind throws instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above catches any repeat call.
    this.target = null;

    target.recyclerView = null;
    target.mClassUpgrade = null;
    target.mEffectContainer = null;
    target.mFireEffect = null;

    // Removing the listener drops its reference to the fragment.
    viewClassUpgrade.setOnClickListener(null);
    viewClassUpgrade = null;
  }
}
