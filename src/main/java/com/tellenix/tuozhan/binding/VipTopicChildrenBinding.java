/*
 * Binds tz_item_viptopic_children, a LinearLayout root with a nested LinearLayout, three
 * ImageViews and two TextViews. inflate creates the tree and defers to bind, which looks up
 * ll_left, the three tb_left ids and the two text ids in that order. The binding is built only
 * when all six exist. The first missing id stops the search and is reported in a
 * NullPointerException, so a layout lacking several views names only the earliest one in this
 * order.
 */
package com.tellenix.tuozhan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellenix.tuozhan.R;

public final class VipTopicChildrenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final ImageView tbLeftBottom;

  @NonNull
  public final ImageView tbLeftCenter;

  @NonNull
  public final ImageView tbLeftTop;

  @NonNull
  public final TextView tvCentre;

  @NonNull
  public final TextView tvContinue;

  private VipTopicChildrenBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLeft,
      @NonNull ImageView tbLeftBottom, @NonNull ImageView tbLeftCenter,
      @NonNull ImageView tbLeftTop, @NonNull TextView tvCentre, @NonNull TextView tvContinue) {
    this.rootView = rootView;
    this.llLeft = llLeft;
    this.tbLeftBottom = tbLeftBottom;
    this.tbLeftCenter = tbLeftCenter;
    this.tbLeftTop = tbLeftTop;
    this.tvCentre = tvCentre;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipTopicChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipTopicChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. Attaching happens in the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tz_item_viptopic_children, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipTopicChildrenBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_left;
      LinearLayout llLeft = rootView.findViewById(id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.tb_left_bottom;
      ImageView tbLeftBottom = rootView.findViewById(id);
      if (tbLeftBottom == null) {
        break missingId;
      }

      id = R.id.tb_left_center;
      ImageView tbLeftCenter = rootView.findViewById(id);
      if (tbLeftCenter == null) {
        break missingId;
      }

      id = R.id.tb_left_top;
      ImageView tbLeftTop = rootView.findViewById(id);
      if (tbLeftTop == null) {
        break missingId;
      }

      id = R.id.tv_centre;
      TextView tvCentre = rootView.findViewById(id);
      if (tvCentre == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      // All six children were found, but casting the root throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new VipTopicChildrenBinding((LinearLayout) rootView, llLeft, tbLeftBottom, tbLeftCenter,
          tbLeftTop, tvCentre, tvContinue);
    }
    // id still holds the value assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
