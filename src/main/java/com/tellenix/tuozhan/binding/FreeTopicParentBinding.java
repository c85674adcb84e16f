/*
 * Holds typed references to the views of the tz_item_freetopic_parent layout, whose root is a
 * FrameLayout with three ImageViews, a LinearLayout and a TextView below it. Callers either
 * inflate the layout through one of the two inflate methods, which both end in bind, or pass an
 * already inflated view straight to bind. bind looks up each child by id in a fixed order and
 * builds the binding only when all five are found; otherwise it throws on the first missing one.
 * The fields are final and set once, so a binding always refers to the view tree it was built
 * from.
 */
package com.tellenix.tuozhan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellenix.tuozhan.R;

public final class FreeTopicParentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLeftBottom;

  @NonNull
  public final ImageView ivLeftTop;

  @NonNull
  public final LinearLayout llLeft;

  /**
   * In this layout tb_right is an ImageView, unlike the field of the same name in
   * VipTopicParentBinding. The layout must declare it as one, or the assignment in bind fails with
   * a ClassCastException.
   */
  @NonNull
  public final ImageView tbRight;

  @NonNull
  public final TextView tvCentre;

  private FreeTopicParentBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLeftBottom,
      @NonNull ImageView ivLeftTop, @NonNull LinearLayout llLeft, @NonNull ImageView tbRight,
      @NonNull TextView tvCentre) {
    this.rootView = rootView;
    this.ivLeftBottom = ivLeftBottom;
    this.ivLeftTop = ivLeftTop;
    this.llLeft = llLeft;
    this.tbRight = tbRight;
    this.tvCentre = tvCentre;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeTopicParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeTopicParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false with the parent lets the inflater use the parent for layout parameters without
    // attaching the view; attaching is done below only when asked. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.tz_item_freetopic_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeTopicParentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_left_bottom;
      ImageView ivLeftBottom = rootView.findViewById(id);
      if (ivLeftBottom == null) {
        break missingId;
      }

      id = R.id.iv_left_top;
      ImageView ivLeftTop = rootView.findViewById(id);
      if (ivLeftTop == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = rootView.findViewById(id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.tb_right;
      ImageView tbRight = rootView.findViewById(id);
      if (tbRight == null) {
        break missingId;
      }

      id = R.id.tv_centre;
      TextView tvCentre = rootView.findViewById(id);
      if (tvCentre == null) {
        break missingId;
      }

      return new FreeTopicParentBinding((FrameLayout) rootView, ivLeftBottom, ivLeftTop, llLeft,
          tbRight, tvCentre);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
