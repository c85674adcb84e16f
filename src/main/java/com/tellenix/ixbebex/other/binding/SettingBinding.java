/*
 * Holds typed references to the views of the other_activity_setting layout: an exit button, three
 * clickable sections, the toolbar and three text views. Both inflate overloads create the layout
 * and pass its root to bind. bind looks up each child by ID in order and returns an immutable
 * binding. At the first missing view, bind throws a NullPointerException naming that ID. getRoot
 * returns the root, which must be a ConstraintLayout.
 */
package com.tellenix.ixbebex.other.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tellenix.ixbebex.other.R;

public final class SettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A QMUI round button, so its type comes from the QMUI widget library, not the platform.
   */
  @NonNull
  public final QMUIRoundButton btnExit;

  @NonNull
  public final ConstraintLayout clAboutSoft;

  @NonNull
  public final ConstraintLayout clClearCache;

  @NonNull
  public final ConstraintLayout clResetResource;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvResourceVersion;

  @NonNull
  public final TextView tvTitle;

  private SettingBinding(@NonNull ConstraintLayout rootView, @NonNull QMUIRoundButton btnExit,
      @NonNull ConstraintLayout clAboutSoft, @NonNull ConstraintLayout clClearCache,
      @NonNull ConstraintLayout clResetResource, @NonNull Toolbar toolbar, @NonNull TextView tvCacheSize,
      @NonNull TextView tvResourceVersion, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.clAboutSoft = clAboutSoft;
    this.clClearCache = clClearCache;
    this.clResetResource = clResetResource;
    this.toolbar = toolbar;
    this.tvCacheSize = tvCacheSize;
    this.tvResourceVersion = tvResourceVersion;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach false, returning a detached view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, because inflating with attach true would return the parent and
    // bind would then search the wrong root.
    View root = inflater.inflate(R.layout.other_activity_setting, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the caller must pass a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Each assignment records the ID about to be looked up, so the error path reports the view
    // that was not found.
    int id;
    // The labelled block lets each failed lookup break straight to the shared error path below,
    // with no nested conditionals.
    missingId: {
      id = R.id.btn_exit;
      QMUIRoundButton btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.cl_about_soft;
      ConstraintLayout clAboutSoft = rootView.findViewById(id);
      if (clAboutSoft == null) {
        break missingId;
      }

      id = R.id.cl_clear_cache;
      ConstraintLayout clClearCache = rootView.findViewById(id);
      if (clClearCache == null) {
        break missingId;
      }

      id = R.id.cl_reset_resource;
      ConstraintLayout clResetResource = rootView.findViewById(id);
      if (clResetResource == null) {
        break missingId;
      }

      // The ID name toolbar is shared with the about layout, but each lookup searches only below
      // this binding's own root.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = rootView.findViewById(id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_resource_version;
      TextView tvResourceVersion = rootView.findViewById(id);
      if (tvResourceVersion == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast fails with ClassCastException if
      // the root is another type.
      return new SettingBinding((ConstraintLayout) rootView, btnExit, clAboutSoft, clClearCache,
          clResetResource, toolbar, tvCacheSize, tvResourceVersion, tvTitle);
    }
    // Resolves the numeric ID to its resource name so the message shows, for example, which entry
    // of the setting layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
