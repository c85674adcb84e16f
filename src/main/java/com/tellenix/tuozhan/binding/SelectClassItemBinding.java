/*
 * Binds tz_item_select_class, a RelativeLayout root with an ImageView and a TextView. Callers
 * inflate the layout through inflate, which forwards to bind, or pass an existing view to bind
 * directly. bind looks up iv_selected and then tv_title and throws on the first one that is
 * missing.
 */
package com.tellenix.tuozhan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellenix.tuozhan.R;

public final class SelectClassItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvTitle;

  private SelectClassItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSelected,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectClassItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only informs layout parameters. Attaching is done once below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tz_item_select_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectClassItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both children were found, but the cast to RelativeLayout still throws ClassCastException
      // if the layout root has another type.
      return new SelectClassItemBinding((RelativeLayout) rootView, ivSelected, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
