/*
 * Butter Knife binding for ChapterSelectionFragment.ChapterViewHolder. The constructor finds the
 * three bound views in the item view and assigns them to the holder, failing if a required view is
 * missing or has the wrong type. unbind clears them again.
 */
package com.tellenix.ixbebex.course.videoclass;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytatia.escode.R;

public class ChapterSelectionFragment$ChapterViewHolder_ViewBinding implements Unbinder {
  private ChapterSelectionFragment.ChapterViewHolder target;

  @UiThread
  public ChapterSelectionFragment$ChapterViewHolder_ViewBinding(ChapterSelectionFragment.ChapterViewHolder target,
      View source) {
    this.target = target;

    target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tvChapterName'", TextView.class);
    target.rlChapter = Utils.findRequiredViewAsType(source, R.id.rl_chapter, "field 'rlChapter'", RelativeLayout.class);
    target.mIvSelected = Utils.findRequiredView(source, R.id.iv_selected, "field 'mIvSelected'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterSelectionFragment.ChapterViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChapterName = null;
    target.rlChapter = null;
    target.mIvSelected = null;
  }
}
