/*
 * Binds the tz_activity_product layout: a LinearLayout root with a ConstraintLayout title bar, a
 * RecyclerView, a StateFrameLayout and a back text view. The two inflate overloads funnel into
 * bind, which resolves the four ids in order. It either returns a complete binding or throws,
 * naming the first missing id.
 */
package com.tellenix.tuozhan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pokercc.views.StateFrameLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.tellenix.tuozhan.R;

public final class ProductActivityBinding implements ViewBinding {
  /**
   * Stored from the cast in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateFrameLayout stateFrameLayout;

  @NonNull
  public final QMUIAlphaTextView tvBack;

  private ProductActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutTitle, @NonNull RecyclerView recyclerView,
      @NonNull StateFrameLayout stateFrameLayout, @NonNull QMUIAlphaTextView tvBack) {
    this.rootLayout = rootView;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.stateFrameLayout = stateFrameLayout;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProductActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Example: inflate(inflater, container, true) inflates detached using container's layout
    // params, then adds the root once via addView. With a null container, the same call fails at
    // addView.
    View root = inflater.inflate(R.layout.tz_activity_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductActivityBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // If layout_title and tv_back are both missing, the message names layout_title, the first in
      // this order.
      id = R.id.layout_title;
      ConstraintLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.state_frame_layout;
      StateFrameLayout stateFrameLayout = rootView.findViewById(id);
      if (stateFrameLayout == null) {
        break missingId;
      }

      id = R.id.tv_back;
      QMUIAlphaTextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      return new ProductActivityBinding((LinearLayout) rootView, layoutTitle, recyclerView,
          stateFrameLayout, tvBack);
    }
    // Only reachable through a break, so id here is the last id assigned before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
