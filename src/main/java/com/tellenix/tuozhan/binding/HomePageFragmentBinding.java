/*
 * Builds typed access to the tz_fragment_home_page layout, a ConstraintLayout root with sixteen
 * required children. These are a banner, a card, a nested ConstraintLayout, a RecyclerView, a
 * refresh layout, a state frame, a ViewPager2, several plain and alpha text views and a Guideline.
 * Callers either inflate, which creates the tree and calls bind, or call bind directly on an
 * existing tree. bind resolves ids one at a time in declaration order and fails fast on the first
 * absent one, so it never returns a half-built binding.
 */
package com.tellenix.tuozhan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pokercc.views.StateFrameLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellenix.contract.widget.banner.ESBanner;
import com.tellenix.tuozhan.R;

public final class HomePageFragmentBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; it is the same View passed to bind, typed as ConstraintLayout
   * by the cast there.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ESBanner banner;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final RecyclerView courseGuideRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateFrameLayout stateFrameLayout;

  @NonNull
  public final ViewPager2 topicViewPager;

  @NonNull
  public final TextView tvBasisPractice;

  @NonNull
  public final QMUIAlphaTextView tvChooseProduct;

  @NonNull
  public final QMUIAlphaTextView tvCollection;

  @NonNull
  public final TextView tvProductType;

  @NonNull
  public final QMUIAlphaTextView tvSimulation;

  @NonNull
  public final QMUIAlphaTextView tvWrongTopic;

  @NonNull
  public final QMUIAlphaTextView tvZhenti;

  @NonNull
  public final TextView tvZhuanye;

  /**
   * A Guideline is a zero-size helper view for constraint positioning, yet it is looked up and
   * required like the visible children.
   */
  @NonNull
  public final Guideline tzGuideline;

  private HomePageFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ESBanner banner,
      @NonNull CardView cardView, @NonNull ConstraintLayout clLayout,
      @NonNull RecyclerView courseGuideRecyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull StateFrameLayout stateFrameLayout, @NonNull ViewPager2 topicViewPager,
      @NonNull TextView tvBasisPractice, @NonNull QMUIAlphaTextView tvChooseProduct,
      @NonNull QMUIAlphaTextView tvCollection, @NonNull TextView tvProductType,
      @NonNull QMUIAlphaTextView tvSimulation, @NonNull QMUIAlphaTextView tvWrongTopic,
      @NonNull QMUIAlphaTextView tvZhenti, @NonNull TextView tvZhuanye,
      @NonNull Guideline tzGuideline) {
    this.rootLayout = rootView;
    this.banner = banner;
    this.cardView = cardView;
    this.clLayout = clLayout;
    this.courseGuideRecyclerView = courseGuideRecyclerView;
    this.refreshLayout = refreshLayout;
    this.stateFrameLayout = stateFrameLayout;
    this.topicViewPager = topicViewPager;
    this.tvBasisPractice = tvBasisPractice;
    this.tvChooseProduct = tvChooseProduct;
    this.tvCollection = tvCollection;
    this.tvProductType = tvProductType;
    this.tvSimulation = tvSimulation;
    this.tvWrongTopic = tvWrongTopic;
    this.tvZhenti = tvZhenti;
    this.tvZhuanye = tvZhuanye;
    this.tzGuideline = tzGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the root is left detached until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false here, so passing parent only supplies layout params. The optional
    // addView below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.tz_fragment_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // Order matters for the error only: with banner present but card_view and tz_guideline both
      // missing, the message names card_view, because the block breaks before reaching the
      // guideline.
      id = R.id.banner;
      ESBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cl_layout;
      ConstraintLayout clLayout = rootView.findViewById(id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.course_guide_recycler_view;
      RecyclerView courseGuideRecyclerView = rootView.findViewById(id);
      if (courseGuideRecyclerView == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so refresh_layout may sit anywhere under the
      // root, including inside cl_layout or card_view.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.state_frame_layout;
      StateFrameLayout stateFrameLayout = rootView.findViewById(id);
      if (stateFrameLayout == null) {
        break missingId;
      }

      id = R.id.topic_view_pager;
      ViewPager2 topicViewPager = rootView.findViewById(id);
      if (topicViewPager == null) {
        break missingId;
      }

      id = R.id.tv_basis_practice;
      TextView tvBasisPractice = rootView.findViewById(id);
      if (tvBasisPractice == null) {
        break missingId;
      }

      id = R.id.tv_choose_product;
      QMUIAlphaTextView tvChooseProduct = rootView.findViewById(id);
      if (tvChooseProduct == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      QMUIAlphaTextView tvCollection = rootView.findViewById(id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_product_type;
      TextView tvProductType = rootView.findViewById(id);
      if (tvProductType == null) {
        break missingId;
      }

      id = R.id.tv_simulation;
      QMUIAlphaTextView tvSimulation = rootView.findViewById(id);
      if (tvSimulation == null) {
        break missingId;
      }

      id = R.id.tv_wrong_topic;
      QMUIAlphaTextView tvWrongTopic = rootView.findViewById(id);
      if (tvWrongTopic == null) {
        break missingId;
      }

      // Each lookup relies on findViewById's generic return type. If the view with this id is a
      // different class, the assignment throws ClassCastException rather than reaching the break.
      id = R.id.tv_zhenti;
      QMUIAlphaTextView tvZhenti = rootView.findViewById(id);
      if (tvZhenti == null) {
        break missingId;
      }

      id = R.id.tv_zhuanye;
      TextView tvZhuanye = rootView.findViewById(id);
      if (tvZhuanye == null) {
        break missingId;
      }

      id = R.id.tz_guideline;
      Guideline tzGuideline = rootView.findViewById(id);
      if (tzGuideline == null) {
        break missingId;
      }

      // Reached only when all sixteen locals are non-null; the cast of rootView fails with
      // ClassCastException if the inflated root is not a ConstraintLayout.
      return new HomePageFragmentBinding((ConstraintLayout) rootView, banner, cardView, clLayout,
          courseGuideRecyclerView, refreshLayout, stateFrameLayout, topicViewPager, tvBasisPractice,
          tvChooseProduct, tvCollection, tvProductType, tvSimulation, tvWrongTopic, tvZhenti,
          tvZhuanye, tzGuideline);
    }
    // The message is the fixed prefix followed by the package:type/entry name of the absent view,
    // and it is thrown as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
