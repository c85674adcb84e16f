/*
 * Inflates or wraps the tz_accurat_tips_dialog layout and holds typed references to its root
 * RelativeLayout and three child views. Both inflate overloads end in bind, which looks up each
 * required child by id and either builds the binding or throws naming the first id it could not
 * find.
 */
package com.tellenix.tuozhan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tellenix.tuozhan.R;

public final class AccurateTipsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final QMUIRoundButton tvPay;

  private AccurateTipsDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llLayout, @NonNull QMUIRoundButton tvPay) {
    this.rootLayout = rootView;
    this.ivClose = ivClose;
    this.llLayout = llLayout;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AccurateTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccurateTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params from parent
    // without adding the view. Attaching happens below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tz_accurat_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccurateTipsDialogBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this order, so if both iv_close and tv_pay are absent the exception names
      // iv_close.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = rootView.findViewById(id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      QMUIRoundButton tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new AccurateTipsDialogBinding((RelativeLayout) rootView, ivClose, llLayout, tvPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
