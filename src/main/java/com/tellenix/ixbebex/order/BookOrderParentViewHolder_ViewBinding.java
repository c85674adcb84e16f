/*
 * ButterKnife view binding for the textbook order group row. The constructor finds each required
 * view in the row, assigns it to the holder's fields, and adds debounced click listeners on the
 * logistics number and the route toggle; both forward to the holder's onClick. unbind undoes this
 * by clearing the fields and listeners, and it may run only once per binding.
 */
package com.tellenix.ixbebex.order;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytatia.escode.R;

public class BookOrderParentViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private BookOrderParentViewHolder target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view_ctv_rounter;

  private View view_tv_logistics_number;

  @UiThread
  public BookOrderParentViewHolder_ViewBinding(final BookOrderParentViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so the layout must contain every id used here.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_status_desc, "field 'mTvStatusDesc'", TextView.class);
    target.mRlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'mRlOrder'", RelativeLayout.class);
    target.mTvLogisticsStatus = Utils.findRequiredViewAsType(source, R.id.tv_logistics_status, "field 'mTvLogisticsStatus'", TextView.class);
    target.mTvLogisticsName = Utils.findRequiredViewAsType(source, R.id.tv_logistics_name, "field 'mTvLogisticsName'", TextView.class);
    // Found untyped first because the one view serves both the field and the click listener;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_logistics_number, "field 'mTvLogisticsNumber' and method 'onClick'");
    target.mTvLogisticsNumber = Utils.castView(view, R.id.tv_logistics_number, "field 'mTvLogisticsNumber'", TextView.class);
    view_tv_logistics_number = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread runs,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_rounter, "field 'mCtvRounter' and method 'onClick'");
    target.mCtvRounter = Utils.castView(view, R.id.ctv_rounter, "field 'mCtvRounter'", CheckedTextView.class);
    view_ctv_rounter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlRouterDetail = Utils.findRequiredViewAsType(source, R.id.ll_router_detail, "field 'mLlRouterDetail'", LinearLayout.class);
    target.mTvReceiveDetail = Utils.findRequiredViewAsType(source, R.id.tv_receive_detail, "field 'mTvReceiveDetail'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mViewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'mViewLine2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BookOrderParentViewHolder target = this.target;
    // A second unbind fails at once rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTvTitle = null;
    target.mTvStatusDesc = null;
    target.mRlOrder = null;
    target.mTvLogisticsStatus = null;
    target.mTvLogisticsName = null;
    target.mTvLogisticsNumber = null;
    target.mCtvRounter = null;
    target.mLlRouterDetail = null;
    target.mTvReceiveDetail = null;
    target.mTvPrice = null;
    target.mViewLine = null;
    target.mViewLine2 = null;

    // Removing the listeners stops these views from holding the holder through the anonymous
    // listener classes.
    view_tv_logistics_number.setOnClickListener(null);
    view_tv_logistics_number = null;
    view_ctv_rounter.setOnClickListener(null);
    view_ctv_rounter = null;
  }
}
