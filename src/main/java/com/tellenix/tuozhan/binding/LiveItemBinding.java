/*
 * Wraps the tz_live_item layout, whose root is a ConstraintLayout, and exposes its image, icon and
 * text views as final fields. inflate builds the view tree and forwards it to bind, which looks up
 * eight children by id in declaration order and constructs the binding only when every one exists.
 * A missing child stops the search at that id and raises a NullPointerException naming it, so only
 * the first absent view is reported. ivTeacherIcon is typed as a CircleImageView from the
 * hdodenhof library, so the layout must declare that class for the lookup to succeed.
 */
package com.tellenix.tuozhan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellenix.tuozhan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LiveItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot; bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final CircleImageView ivTeacherIcon;

  @NonNull
  public final ImageView ivTimeIc;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvSpeaker;

  @NonNull
  public final TextView tvSpeakerName;

  private LiveItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull ImageView ivLive, @NonNull CircleImageView ivTeacherIcon,
      @NonNull ImageView ivTimeIc, @NonNull TextView tvLiveStatus, @NonNull TextView tvLiveTime,
      @NonNull TextView tvLiveTitle, @NonNull TextView tvSpeaker,
      @NonNull TextView tvSpeakerName) {
    this.rootView = rootView;
    this.container = container;
    this.ivLive = ivLive;
    this.ivTeacherIcon = ivTeacherIcon;
    this.ivTimeIc = ivTimeIc;
    this.tvLiveStatus = tvLiveStatus;
    this.tvLiveTime = tvLiveTime;
    this.tvLiveTitle = tvLiveTitle;
    this.tvSpeaker = tvSpeaker;
    this.tvSpeakerName = tvSpeakerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater only uses parent for layout parameters. The single addView
    // below does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tz_live_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than a missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_live;
      ImageView ivLive = rootView.findViewById(id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.iv_teacher_icon;
      CircleImageView ivTeacherIcon = rootView.findViewById(id);
      if (ivTeacherIcon == null) {
        break missingId;
      }

      id = R.id.iv_time_ic;
      ImageView ivTimeIc = rootView.findViewById(id);
      if (ivTimeIc == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      TextView tvLiveStatus = rootView.findViewById(id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_live_time;
      TextView tvLiveTime = rootView.findViewById(id);
      if (tvLiveTime == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView tvLiveTitle = rootView.findViewById(id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_speaker;
      TextView tvSpeaker = rootView.findViewById(id);
      if (tvSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_speaker_name;
      TextView tvSpeakerName = rootView.findViewById(id);
      if (tvSpeakerName == null) {
        break missingId;
      }

      return new LiveItemBinding((ConstraintLayout) rootView, container, ivLive, ivTeacherIcon,
          ivTimeIc, tvLiveStatus, tvLiveTime, tvLiveTitle, tvSpeaker, tvSpeakerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
