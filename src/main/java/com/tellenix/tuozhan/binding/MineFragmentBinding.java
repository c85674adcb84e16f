/*
 * Wraps the tz_fragment_mine layout: a ConstraintLayout root holding fourteen required children of
 * seven view types, reached through public final fields. Instances come only from bind, either
 * directly on an existing view or through an inflate overload that inflates tz_fragment_mine
 * first. bind looks the children up one at a time and throws with the resource name of the first
 * missing id. Otherwise it casts the root and passes all fourteen children to the private
 * constructor.
 */
package com.tellenix.tuozhan.binding;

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

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.tellenix.tuozhan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MineFragmentBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Top-level view of the layout, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final TextView accountText;
    @NonNull
    public final RelativeLayout consultLayout;
    @NonNull
    public final RelativeLayout feedBackLayout;
    @NonNull
    public final TextView myFunctionText;
    @NonNull
    public final RelativeLayout myOrderLayout;
    @NonNull
    public final TextView professionText;
    @NonNull
    public final TextView softUpdateText;
    /**
     * Looked up under iv_update_tips.
     */
    @NonNull
    public final ImageView updateTips;
    @NonNull
    public final RelativeLayout updateLayout;
    /**
     * A child found by id ll_user_info, not the root, although both are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout userInfoLayout;
    /**
     * Uses the CircleImageView type, so the view under user_icon must be that class.
     */
    @NonNull
    public final CircleImageView userIcon;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Looked up under ll_vip.
     */
    @NonNull
    public final QMUIRoundLinearLayout vipLayout;
    @NonNull
    public final TextView vipText;

    private MineFragmentBinding(@NonNull ConstraintLayout root, @NonNull TextView accountText,
            @NonNull RelativeLayout consultLayout, @NonNull RelativeLayout feedBackLayout,
            @NonNull TextView myFunctionText, @NonNull RelativeLayout myOrderLayout,
            @NonNull TextView professionText, @NonNull TextView softUpdateText, @NonNull ImageView updateTips,
            @NonNull RelativeLayout updateLayout, @NonNull ConstraintLayout userInfoLayout,
            @NonNull CircleImageView userIcon, @NonNull Toolbar toolbar, @NonNull QMUIRoundLinearLayout vipLayout,
            @NonNull TextView vipText) {
        this.root = root;
        this.accountText = accountText;
        this.consultLayout = consultLayout;
        this.feedBackLayout = feedBackLayout;
        this.myFunctionText = myFunctionText;
        this.myOrderLayout = myOrderLayout;
        this.professionText = professionText;
        this.softUpdateText = softUpdateText;
        this.updateTips = updateTips;
        this.updateLayout = updateLayout;
        this.userInfoLayout = userInfoLayout;
        this.userIcon = userIcon;
        this.toolbar = toolbar;
        this.vipLayout = vipLayout;
        this.vipText = vipText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Fourteen lookups run in a fixed order, each assigning id first, so a break leaves id naming
     * the missing view. For example, if iv_update_tips, ll_user_info and ll_vip are found but
     * rl_consult is not, the message names rl_consult and the ten later lookups never run. Because
     * the first failure ends the search, a layout missing several ids reports only the earliest in
     * this order.
     */
    @NonNull
    public static MineFragmentBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_update_tips;
            ImageView updateTips = rootView.findViewById(id);
            if (updateTips == null) {
                break missingId;
            }

            id = R.id.ll_user_info;
            ConstraintLayout userInfoLayout = rootView.findViewById(id);
            if (userInfoLayout == null) {
                break missingId;
            }

            id = R.id.ll_vip;
            QMUIRoundLinearLayout vipLayout = rootView.findViewById(id);
            if (vipLayout == null) {
                break missingId;
            }

            id = R.id.rl_consult;
            RelativeLayout consultLayout = rootView.findViewById(id);
            if (consultLayout == null) {
                break missingId;
            }

            id = R.id.rl_feed_back;
            RelativeLayout feedBackLayout = rootView.findViewById(id);
            if (feedBackLayout == null) {
                break missingId;
            }

            id = R.id.rl_my_order;
            RelativeLayout myOrderLayout = rootView.findViewById(id);
            if (myOrderLayout == null) {
                break missingId;
            }

            id = R.id.rl_update;
            RelativeLayout updateLayout = rootView.findViewById(id);
            if (updateLayout == null) {
                break missingId;
            }

            id = R.id.toolbar_mine;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_account;
            TextView accountText = rootView.findViewById(id);
            if (accountText == null) {
                break missingId;
            }

            id = R.id.tv_my_function;
            TextView myFunctionText = rootView.findViewById(id);
            if (myFunctionText == null) {
                break missingId;
            }

            id = R.id.tv_profession;
            TextView professionText = rootView.findViewById(id);
            if (professionText == null) {
                break missingId;
            }

            id = R.id.tv_soft_update;
            TextView softUpdateText = rootView.findViewById(id);
            if (softUpdateText == null) {
                break missingId;
            }

            id = R.id.tv_vip;
            TextView vipText = rootView.findViewById(id);
            if (vipText == null) {
                break missingId;
            }

            id = R.id.user_icon;
            CircleImageView userIcon = rootView.findViewById(id);
            if (userIcon == null) {
                break missingId;
            }

            // The argument order here differs from the lookup order and must match the
            // constructor's parameters. Four RelativeLayouts and five TextViews share types, so a
            // swapped pair still compiles but binds the wrong view. The cast of the root to
            // ConstraintLayout happens only after every lookup has succeeded.
            return new MineFragmentBinding((ConstraintLayout) rootView, accountText, consultLayout,
                    feedBackLayout, myFunctionText, myOrderLayout, professionText, softUpdateText,
                    updateTips, updateLayout, userInfoLayout, userIcon, toolbar, vipLayout,
                    vipText);
        }
        // Reached only by a break; id holds the failing lookup's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only; the view is added by addView when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.tz_fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
