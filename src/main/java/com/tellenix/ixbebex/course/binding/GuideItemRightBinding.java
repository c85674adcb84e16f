/*
 * Gives typed access to the views of the course_guide_item_right layout. Both inflate overloads
 * build the view tree and pass it to bind, which finds each required child by id and either wraps
 * them in a binding or throws naming the first one absent. All fields are set once in the
 * constructor.
 */
package com.tellenix.ixbebex.course.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tellenix.ixbebex.course.R;

public final class GuideItemRightBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnAudition;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvChapterTitle;

  /**
   * Only bind calls this, so every argument is a view already found under rootView, and container
   * is the same object as rootView.
   */
  private GuideItemRightBinding(@NonNull ConstraintLayout rootView, @NonNull QMUIRoundButton btnAudition,
      @NonNull ConstraintLayout container, @NonNull Guideline guideline, @NonNull ImageView ivArrow,
      @NonNull TextView tvChapterTitle) {
    this.rootView = rootView;
    this.btnAudition = btnAudition;
    this.container = container;
    this.guideline = guideline;
    this.ivArrow = ivArrow;
    this.tvChapterTitle = tvChapterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideItemRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached, with parent used only for layout params, then added by
   * hand, so the value passed to bind is the inflated root rather than the parent. If
   * attachToParent is true while parent is null, addView throws NullPointerException.
   */
  @NonNull
  public static GuideItemRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_guide_item_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideItemRightBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_audition;
      QMUIRoundButton btnAudition = (QMUIRoundButton) rootView.findViewById(id);
      if (btnAudition == null) {
        break missingId;
      }

      // The root itself is the container, so it needs no lookup and cannot be missing. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.course_guideline2;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_chapter_title;
      TextView tvChapterTitle = (TextView) rootView.findViewById(id);
      if (tvChapterTitle == null) {
        break missingId;
      }

      return new GuideItemRightBinding((ConstraintLayout) rootView, btnAudition, container,
          guideline, ivArrow, tvChapterTitle);
    }
    // id still holds the last id tried, which is the first absent view in check order. With
    // several absent, only that one is named, in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
