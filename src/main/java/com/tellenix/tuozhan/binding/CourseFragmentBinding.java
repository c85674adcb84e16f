/*
 * Wraps the tz_fragment_course layout: a LinearLayout root with eight required children, among
 * them a refresh layout, a state frame, a RecyclerView and a marquee tip text. inflate builds the
 * tree and delegates to bind. bind walks the ids in a fixed order, stops at the first one
 * findViewById cannot resolve and throws with that resource's name; otherwise it passes every view
 * to the private constructor. Callers hold the binding and reach views through its public final
 * fields.
 */
package com.tellenix.tuozhan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pokercc.views.StateFrameLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellenix.tuozhan.R;
import com.tellenix.view.MarqueeTextView;

public final class CourseFragmentBinding implements ViewBinding {
  /**
   * Same object bind received, stored after the cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout clMyCourse;

  @NonNull
  public final QMUIRoundLinearLayout llTips;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateFrameLayout stateFrameLayout;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final RecyclerView tvLiveRecyclerView;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final MarqueeTextView tvTips;

  private CourseFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clMyCourse, @NonNull QMUIRoundLinearLayout llTips,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StateFrameLayout stateFrameLayout,
      @NonNull TextView tvLive, @NonNull RecyclerView tvLiveRecyclerView,
      @NonNull TextView tvPageTitle, @NonNull MarqueeTextView tvTips) {
    this.rootLayout = rootView;
    this.clMyCourse = clMyCourse;
    this.llTips = llTips;
    this.refreshLayout = refreshLayout;
    this.stateFrameLayout = stateFrameLayout;
    this.tvLive = tvLive;
    this.tvLiveRecyclerView = tvLiveRecyclerView;
    this.tvPageTitle = tvPageTitle;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CourseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attachToParent is true, so the addView below is the
    // only place the root joins parent. A null parent with attachToParent true fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.tz_fragment_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // Example: if cl_my_course and tv_live exist but ll_tips does not, the block breaks at
      // ll_tips with id set to R.id.ll_tips, and none of the later six lookups run.
      id = R.id.cl_my_course;
      ConstraintLayout clMyCourse = rootView.findViewById(id);
      if (clMyCourse == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      QMUIRoundLinearLayout llTips = rootView.findViewById(id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.state_frame_layout;
      StateFrameLayout stateFrameLayout = rootView.findViewById(id);
      if (stateFrameLayout == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = rootView.findViewById(id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_live_recycler_view;
      RecyclerView tvLiveRecyclerView = rootView.findViewById(id);
      if (tvLiveRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = rootView.findViewById(id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // Last required child; only once this lookup succeeds is every constructor argument
      // non-null, matching the @NonNull field annotations.
      id = R.id.tv_tips;
      MarqueeTextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new CourseFragmentBinding((LinearLayout) rootView, clMyCourse, llTips, refreshLayout,
          stateFrameLayout, tvLive, tvLiveRecyclerView, tvPageTitle, tvTips);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the
    // absent view's id exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
