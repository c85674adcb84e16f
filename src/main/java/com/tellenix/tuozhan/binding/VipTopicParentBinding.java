/*
 * Binds tz_item_viptopic_parent, a FrameLayout root with two ImageViews, a LinearLayout and four
 * TextViews. Both inflate overloads pass the new tree to bind, which finds the seven children by
 * id in a fixed order and throws a NullPointerException naming the first one absent. The layout
 * shares ids such as iv_left_top, ll_left, tb_right and tv_centre with the layout of
 * FreeTopicParentBinding, but tb_right is a TextView here rather than an ImageView.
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

public final class VipTopicParentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLeftBottom;

  @NonNull
  public final ImageView ivLeftTop;

  @NonNull
  public final LinearLayout llLeft;

  /**
   * Must be a TextView in this layout. bind assigns the tb_right lookup to this type, so an
   * ImageView under that id would throw ClassCastException.
   */
  @NonNull
  public final TextView tbRight;

  @NonNull
  public final TextView tvCentre;

  @NonNull
  public final TextView tvHardness;

  @NonNull
  public final TextView tvTotalScore;

  private VipTopicParentBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLeftBottom,
      @NonNull ImageView ivLeftTop, @NonNull LinearLayout llLeft, @NonNull TextView tbRight,
      @NonNull TextView tvCentre, @NonNull TextView tvHardness, @NonNull TextView tvTotalScore) {
    this.rootView = rootView;
    this.ivLeftBottom = ivLeftBottom;
    this.ivLeftTop = ivLeftTop;
    this.llLeft = llLeft;
    this.tbRight = tbRight;
    this.tvCentre = tvCentre;
    this.tvHardness = tvHardness;
    this.tvTotalScore = tvTotalScore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipTopicParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipTopicParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the root's layout_ attributes are still resolved against parent.
    // A true attachToParent requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.tz_item_viptopic_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipTopicParentBinding bind(@NonNull View rootView) {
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
      TextView tbRight = rootView.findViewById(id);
      if (tbRight == null) {
        break missingId;
      }

      id = R.id.tv_centre;
      TextView tvCentre = rootView.findViewById(id);
      if (tvCentre == null) {
        break missingId;
      }

      id = R.id.tv_hardness;
      TextView tvHardness = rootView.findViewById(id);
      if (tvHardness == null) {
        break missingId;
      }

      id = R.id.tv_total_score;
      TextView tvTotalScore = rootView.findViewById(id);
      if (tvTotalScore == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after all seven lookups succeed, so a missing child
      // is reported before a wrong root type.
      return new VipTopicParentBinding((FrameLayout) rootView, ivLeftBottom, ivLeftTop, llLeft,
          tbRight, tvCentre, tvHardness, tvTotalScore);
    }
    // getResourceName maps the failed id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
