/*
 * Binds tz_item_topic, a ConstraintLayout root containing a QMUI round button, a ProgressBar and
 * three TextViews. Both inflate overloads hand the new tree to bind, which looks up btn_into,
 * progressBar, tv_progress, tv_title and tv_total in that order. It stops at the first id that is
 * absent and reports it by resource name in a NullPointerException. container is not a separate
 * child: bind sets it to the root, so it is the same view as getRoot.
 */
package com.tellenix.tuozhan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tellenix.tuozhan.R;

public final class TopicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnInto;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  private TopicItemBinding(@NonNull ConstraintLayout rootView, @NonNull QMUIRoundButton btnInto,
      @NonNull ConstraintLayout container, @NonNull ProgressBar progressBar,
      @NonNull TextView tvProgress, @NonNull TextView tvTitle, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btnInto = btnInto;
    this.container = container;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the layout_ attributes on the root are not
    // turned into layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tz_item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_into;
      QMUIRoundButton btnInto = rootView.findViewById(id);
      if (btnInto == null) {
        break missingId;
      }

      // This cast comes after btn_into is found. A root that is not a ConstraintLayout fails here
      // with ClassCastException instead of the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      return new TopicItemBinding((ConstraintLayout) rootView, btnInto, container, progressBar,
          tvProgress, tvTitle, tvTotal);
    }
    // Reached only through break, so id holds the id of the failed lookup; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
