/*
 * View binding for the course shopping guide layout, whose root is itself a FrameLayout exposed as
 * frContainer. Both inflate methods create the view and pass it to bind, which wraps it.
 */
package com.tellenix.ixbebex.course.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellenix.ixbebex.course.R;

/**
 * rootView and frContainer refer to the same FrameLayout object.
 */
public final class ShoppingGuideBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frContainer;

  private ShoppingGuideBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frContainer) {
    this.rootView = rootView;
    this.frContainer = frContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the parent only supplies layout params; the view is
    // then added explicitly when attachToParent asks for it.
    View root = inflater.inflate(R.layout.course_shopping_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingGuideBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is the container, so a layout whose root isn't a FrameLayout fails here with
    // ClassCastException.
    FrameLayout frContainer = (FrameLayout) rootView;
    return new ShoppingGuideBinding((FrameLayout) rootView, frContainer);
  }
}
