/*
 * Binds the tz_item_open_class layout, a LinearLayout root with one ImageView and one TextView.
 * The inflate overloads build the tree and call bind, which finds iv and then tv_title and throws
 * a NullPointerException naming the first one that is absent. container is the root itself, so it
 * and getRoot return the same view.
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

public final class OpenClassItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvTitle;

  private OpenClassItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull LinearLayout container, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.container = container;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenClassItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout parameters. The attach
    // happens in the next step, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tz_item_open_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenClassItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout twice, once for container and once here; both casts give
      // the same object.
      return new OpenClassItemBinding((LinearLayout) rootView, iv, container, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
