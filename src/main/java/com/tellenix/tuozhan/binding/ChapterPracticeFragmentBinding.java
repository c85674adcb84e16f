/*
 * Binds the tz_fragment_chapter_practice layout, whose FrameLayout root holds an ExpandListView
 * and a StateFrameLayout. inflate creates the view tree and hands it to bind. bind can also be
 * called on a tree inflated elsewhere, and it returns a binding only when both children are found;
 * otherwise it throws.
 */
package com.tellenix.tuozhan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pokercc.views.StateFrameLayout;
import com.tellenix.contract.widget.ExpandListView;
import com.tellenix.tuozhan.R;

public final class ChapterPracticeFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ExpandListView expandableListView;

  @NonNull
  public final StateFrameLayout stateFrameLayout;

  private ChapterPracticeFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ExpandListView expandableListView, @NonNull StateFrameLayout stateFrameLayout) {
    this.rootLayout = rootView;
    this.expandableListView = expandableListView;
    this.stateFrameLayout = stateFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ChapterPracticeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root gets no layout params from a container
    // until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterPracticeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tz_fragment_chapter_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterPracticeFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // The expandable list is checked first; if it is missing, the stateFrameLayout lookup is
      // never reached and the message names expandable_listview.
      id = R.id.expandable_listview;
      ExpandListView expandableListView = rootView.findViewById(id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.state_frame_layout;
      StateFrameLayout stateFrameLayout = rootView.findViewById(id);
      if (stateFrameLayout == null) {
        break missingId;
      }

      return new ChapterPracticeFragmentBinding((FrameLayout) rootView, expandableListView,
          stateFrameLayout);
    }
    // Reached only through a break, when id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
