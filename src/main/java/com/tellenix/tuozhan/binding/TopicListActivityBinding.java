/*
 * Binds the tz_activity_topic_list layout: a LinearLayout root with a Toolbar, title text,
 * TabLayout, ViewPager2 and StateFrameLayout. inflate creates the tree and delegates to bind. bind
 * requires all five ids to resolve, checking them in a fixed order and throwing with the resource
 * name of the first one absent. Callers use the public final fields to reach the views and getRoot
 * to get the root.
 */
package com.tellenix.tuozhan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pokercc.views.StateFrameLayout;
import com.tellenix.tuozhan.R;

public final class TopicListActivityBinding implements ViewBinding {
  /**
   * The root as passed to bind, held under its LinearLayout type for getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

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

  private TopicListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull StateFrameLayout stateFrameLayout, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootView;
    this.stateFrameLayout = stateFrameLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TopicListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually keeps the flow identical for both values of
    // attachToParent; only the addView step differs.
    View root = inflater.inflate(R.layout.tz_activity_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicListActivityBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // state_frame_layout comes first, so if it and view_pager are both missing, only
      // state_frame_layout is reported.
      id = R.id.state_frame_layout;
      StateFrameLayout stateFrameLayout = rootView.findViewById(id);
      if (stateFrameLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Every argument is non-null by now; the root cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new TopicListActivityBinding((LinearLayout) rootView, stateFrameLayout, tabLayout,
          toolbar, tvTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
