/*
 * Gives typed access to the views of the course_item_my_course_chapter layout. inflate builds the
 * tree and hands it to bind, which finds three children by id, uses the root as container, and
 * returns a binding or throws naming the first child absent.
 */
package com.tellenix.ixbebex.course.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tellenix.ixbebex.course.R;

public final class MyCourseChapterItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnContinue;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvChapterName;

  @NonNull
  public final TextView tvProgress;

  /**
   * Called only from bind, so every field refers to a view that existed under rootView when bind
   * ran.
   */
  private MyCourseChapterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnContinue, @NonNull ConstraintLayout container,
      @NonNull TextView tvChapterName, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.container = container;
    this.tvChapterName = tvChapterName;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCourseChapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout's root has no parent to resolve its layout params against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCourseChapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the inflater returns the new root, not the
    // parent. A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.course_item_my_course_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCourseChapterItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_continue;
      QMUIRoundButton btnContinue = (QMUIRoundButton) rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      // container and getRoot return the same ConstraintLayout. The cast throws ClassCastException
      // if the root has another type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_chapter_name;
      TextView tvChapterName = (TextView) rootView.findViewById(id);
      if (tvChapterName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      return new MyCourseChapterItemBinding((ConstraintLayout) rootView, btnContinue, container,
          tvChapterName, tvProgress);
    }
    // Reports the id of the first missing child in the order btn_continue, tv_chapter_name,
    // tv_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
