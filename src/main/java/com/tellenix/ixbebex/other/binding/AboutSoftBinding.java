/*
 * Holds typed references to the views of the other_activity_about_soft layout, each found once by
 * ID. Both inflate overloads build the layout and pass its root to bind. bind looks up the eight
 * child views in a fixed order and builds an immutable binding. If any lookup fails, it throws a
 * NullPointerException naming the missing resource. bind expects the root to be a
 * ConstraintLayout, and getRoot returns that view.
 */
package com.tellenix.ixbebex.other.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellenix.ixbebex.other.R;

public final class AboutSoftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlAgreement;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  private AboutSoftBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clIcon,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout rlAgreement, @NonNull RelativeLayout rlPrivacy,
      @NonNull Toolbar toolbar, @NonNull TextView tvAppName, @NonNull TextView tvTitle, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.clIcon = clIcon;
    this.ivIcon = ivIcon;
    this.rlAgreement = rlAgreement;
    this.rlPrivacy = rlPrivacy;
    this.toolbar = toolbar;
    this.tvAppName = tvAppName;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutSoftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to produce layout params,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutSoftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false and adds the view by hand, because inflating with attach true
    // returns the parent rather than the layout's root, which bind needs.
    View root = inflater.inflate(R.layout.other_activity_about_soft, parent, false);
    if (attachToParent) {
      // A null parent here throws, so attachToParent true requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutSoftBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so the error path can name the view that was not
    // found.
    int id;
    // Any break leaves this labelled block and skips the return, so execution falls through to the
    // exception below.
    missingId: {
      id = R.id.cl_icon;
      ConstraintLayout clIcon = rootView.findViewById(id);
      if (clIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_agreement;
      RelativeLayout rlAgreement = rootView.findViewById(id);
      if (rlAgreement == null) {
        break missingId;
      }

      id = R.id.rl_privacy;
      RelativeLayout rlPrivacy = rootView.findViewById(id);
      if (rlPrivacy == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new AboutSoftBinding((ConstraintLayout) rootView, clIcon, ivIcon, rlAgreement,
          rlPrivacy, toolbar, tvAppName, tvTitle, tvVersion);
    }
    // getResourceName yields the full "package:type/entry" name, which makes the message identify
    // the layout child precisely.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
