/*
 * Assigns the activity's annotated view and string fields by resource id, and clears the view
 * fields again on unbind. The one-argument constructor searches the activity's window decor view,
 * so it must run after setContentView. The two-argument constructor does the view lookups and
 * string reads against the given source view. unbind may run only once, and it leaves the string
 * fields set.
 */
package com.tellenix.ixbebex.topic;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pokercc.views.StateFrameLayout;
import com.pokercc.waveprogressbar.CircleWaveProgressBar;

public class TopicWrongSetActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind is detected.
   */
  private TopicWrongSetActivity target;

  @UiThread
  public TopicWrongSetActivity_ViewBinding(TopicWrongSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicWrongSetActivity_ViewBinding(TopicWrongSetActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field from its description string if the id is
    // missing from the layout or the view has a different type. A mismatched layout therefore
    // fails at bind time rather than later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvClearWrong = Utils.findRequiredViewAsType(source, R.id.tv_clear_wrong, "field 'tvClearWrong'", TextView.class);
    target.mTvCountNotHandle = Utils.findRequiredViewAsType(source, R.id.tv_count_not_handle, "field 'mTvCountNotHandle'", TextView.class);
    target.mTvCountHandling = Utils.findRequiredViewAsType(source, R.id.tv_count_handling, "field 'mTvCountHandling'", TextView.class);
    target.mTvCountHandled = Utils.findRequiredViewAsType(source, R.id.tv_count_handled, "field 'mTvCountHandled'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressNotHandle = Utils.findRequiredViewAsType(source, R.id.progress_not_handle, "field 'mProgressNotHandle'", CircleWaveProgressBar.class);
    target.mProgressHandling = Utils.findRequiredViewAsType(source, R.id.progress_handling, "field 'mProgressHandling'", CircleWaveProgressBar.class);
    target.mProgressHandled = Utils.findRequiredViewAsType(source, R.id.progress_handled, "field 'mProgressHandled'", CircleWaveProgressBar.class);
    target.mIvHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'mIvHelp'", ImageView.class);
    target.mChangeFaces = Utils.findRequiredViewAsType(source, R.id.changeFaces, "field 'mChangeFaces'", StateFrameLayout.class);

    // The strings come from the resources of the source view's context, so they follow that
    // context's configuration, such as its language.
    Resources res = source.getContext().getResources();
    target.str_zhangjielianxi = res.getString(R.string.chapter_practice);
    target.str_monikaoshi = res.getString(R.string.practice_exams);
    target.str_linianjingxuan = res.getString(R.string.calendar_years_exams);
    target.str_kaoqinayati = res.getString(R.string.forecase_exams);
    target.str_jinzhunyati = res.getString(R.string.JingZhunYaTiActivity);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicWrongSetActivity target = this.target;
    // A second call throws because the first call cleared target. target is cleared before the
    // fields so the binding stops holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eleven view fields are nulled; the five strings read in the constructor keep their
    // values.
    target.mToolbar = null;
    target.tvClearWrong = null;
    target.mTvCountNotHandle = null;
    target.mTvCountHandling = null;
    target.mTvCountHandled = null;
    target.mRecyclerView = null;
    target.mProgressNotHandle = null;
    target.mProgressHandling = null;
    target.mProgressHandled = null;
    target.mIvHelp = null;
    target.mChangeFaces = null;
  }
}
