/*
 * Binds LiveActivity's view fields from a source view and attaches two click listeners, then
 * undoes both in unbind. Every lookup is required and fails when a view is missing or has the
 * wrong type, so the layout must already be in place when a constructor runs. The two listener
 * views are kept in fields so unbind can detach them.
 */
package com.tellenix.bokecc_live_new.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.sdk.mobile.live.widget.DocView;
import com.tellenix.bokecc_live_new.R;

import pokercc.android.danmu.DanMuSurfaceView;

import tellenix.bokercc.AutoHeightVideoViewContainer;
import tellenix.bokercc.PokerccTextureView;

/**
 * Fills the room's view fields from activity_live and wires the evaluate icon and the tap layer over
 * the video. The two click ids are the numbers the activity's @OnClick names.
 */
public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private LiveActivity target;

  /**
   * Kept only so unbind can remove the evaluate icon's listener.
   */
  private View view7f0c00c1;

  /**
   * Kept only so unbind can remove the tap layer's listener.
   */
  private View view7f0c005e;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    // Uses the window's decor view as the search root, so every id must be in the activity's own
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    View view;
    target.textureView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'textureView'", PokerccTextureView.class);
    target.docView = Utils.findRequiredViewAsType(source, R.id.doc_view, "field 'docView'", DocView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'tvLiveStatus'", TextView.class);
    target.mRlTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_top_layout, "field 'mRlTopLayout'", RelativeLayout.class);
    target.rlPortaritLayout = Utils.findRequiredViewAsType(source, R.id.rl_portrait_layout, "field 'rlPortaritLayout'", RelativeLayout.class);
    target.rlChatLayout = Utils.findRequiredViewAsType(source, R.id.rl_chat_layout, "field 'rlChatLayout'", RelativeLayout.class);
    target.rlLandscapeLayout = Utils.findRequiredViewAsType(source, R.id.rl_landscape_layout, "field 'rlLandscapeLayout'", RelativeLayout.class);
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.top_container, "field 'topContainer'", AutoHeightVideoViewContainer.class);
    // Looked up by a numeric id rather than an R constant. The same number goes to castView, so
    // any error names it.
    view = Utils.findRequiredView(source, 2131493057, "field 'ivPortaitEvaluate' and method 'onIvPortaitEvaluateClick'");
    target.ivPortaitEvaluate = Utils.castView(view, 2131493057, "field 'ivPortaitEvaluate'", ImageView.class);
    view7f0c00c1 = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvPortaitEvaluateClick();
      }
    });
    // Kept as a plain View because only its clicks matter; the tapped view is passed on to
    // onPlayClick.
    view = Utils.findRequiredView(source, 2131492958, "field 'clickView' and method 'onPlayClick'");
    target.clickView = view;
    view7f0c005e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClick(p0);
      }
    });
    target.mDanMuView = Utils.findRequiredViewAsType(source, R.id.danmu_view, "field 'mDanMuView'", DanMuSurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivity target = this.target;
    // A second unbind throws instead of acting on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textureView = null;
    target.docView = null;
    target.rlLoading = null;
    target.tvLiveStatus = null;
    target.mRlTopLayout = null;
    target.rlPortaritLayout = null;
    target.rlChatLayout = null;
    target.rlLandscapeLayout = null;
    target.topContainer = null;
    target.ivPortaitEvaluate = null;
    target.clickView = null;
    target.mDanMuView = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    view7f0c00c1.setOnClickListener(null);
    view7f0c00c1 = null;
    view7f0c005e.setOnClickListener(null);
    view7f0c005e = null;
  }
}
