/*
 * Binds the tz_layout_not_vip_tips layout: a LinearLayout root holding an image, a RelativeLayout,
 * two text views and a QMUI round button. Both inflate overloads end in bind, which checks the
 * five child ids one at a time and throws on the first one absent, naming it by its resource name.
 * The container field and getRoot refer to the same LinearLayout, the root itself.
 */
package com.tellenix.tuozhan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tellenix.tuozhan.R;

public final class NotVipTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout rlNotvipTip;

  @NonNull
  public final TextView tvDesc;

  /**
   * The layout must declare tv_pay as a QMUIRoundButton, since bind assigns the lookup result to
   * this type.
   */
  @NonNull
  public final QMUIRoundButton tvPay;

  @NonNull
  public final TextView tvType;

  private NotVipTipsLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull LinearLayout container, @NonNull RelativeLayout rlNotvipTip,
      @NonNull TextView tvDesc, @NonNull QMUIRoundButton tvPay, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.iv = iv;
    this.container = container;
    this.rlNotvipTip = rlNotvipTip;
    this.tvDesc = tvDesc;
    this.tvPay = tvPay;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotVipTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotVipTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tz_layout_not_vip_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotVipTipsLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      // The root doubles as container. This cast runs after the iv lookup, so a missing iv is
      // reported before a wrong root type would throw ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.rl_notvip_tip;
      RelativeLayout rlNotvipTip = rootView.findViewById(id);
      if (rlNotvipTip == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      QMUIRoundButton tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new NotVipTipsLayoutBinding((LinearLayout) rootView, iv, container, rlNotvipTip,
          tvDesc, tvPay, tvType);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. This
    // line is reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
