/*
 * Binds the tz_activity_login layout, whose LinearLayout root must contain one AppCompatCheckBox.
 * inflate creates the tree and passes it to bind, which throws if that checkbox is absent.
 */
package com.tellenix.tuozhan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.tellenix.tuozhan.R;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Bound from the view with id acb_agree; the field and the id carry different names.
   */
  @NonNull
  public final AppCompatCheckBox agreeCheckBox;

  private LoginActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox agreeCheckBox) {
    this.rootLayout = rootView;
    this.agreeCheckBox = agreeCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is done by the addView below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tz_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // With a single required view, the only id a failure can report is acb_agree.
      id = R.id.acb_agree;
      AppCompatCheckBox acbAgree = rootView.findViewById(id);
      if (acbAgree == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new LoginActivityBinding((LinearLayout) rootView, acbAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
