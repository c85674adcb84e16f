/*
 * Gives typed access to the views of the course_my_course layout, with a LinearLayout as root. The
 * inflate overloads build the tree and hand it to bind. bind checks five children by id and
 * returns a binding over them or throws naming the first one absent. The fields never change after
 * construction.
 */
package com.tellenix.ixbebex.course.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pokercc.views.StateFrameLayout;
import com.tellenix.ixbebex.course.R;

public final class MyCourseBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StateFrameLayout stateFrameLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Every argument comes from bind after a non-null check, so callers can use each field without
   * null tests.
   */
  private MyCourseBinding(@NonNull LinearLayout rootView, @NonNull StateFrameLayout stateFrameLayout,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.stateFrameLayout = stateFrameLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false and calling addView afterwards keeps root pointing at the new
   * layout. A true attachToParent with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static MyCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_my_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCourseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Children are checked in the order state_frame_layout, tab_layout, toolbar, tv_title,
    // view_pager. For example, if only tab_layout and tv_title are absent, the block exits at
    // tab_layout and that is the id reported.
    missingId: {
      id = R.id.state_frame_layout;
      StateFrameLayout stateFrameLayout = (StateFrameLayout) rootView.findViewById(id);
      if (stateFrameLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException even when all five children exist.
      return new MyCourseBinding((LinearLayout) rootView, stateFrameLayout, tabLayout, toolbar,
          tvTitle, viewPager);
    }
    // getResourceName turns the stored int id into its readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
