/*
 * Gives typed access to the tz_fragment_topic_secret layout, whose root is a LinearLayout holding
 * eight required children. They include an ExpandListView, a StateFrameLayout, two
 * QMUIRoundButtons and a tips area. Both inflate overloads end in bind, which callers can also use
 * on an existing view; bind finds each child by id, throws with the resource name of the first
 * missing one, and otherwise builds an instance whose fields are all non-null.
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

import com.pokercc.views.StateFrameLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tellenix.contract.widget.ExpandListView;
import com.tellenix.tuozhan.R;

public final class TopicSecretFragmentBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Top-level view of the layout, returned by getRoot.
     */
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final QMUIRoundButton advisoryButton;
    @NonNull
    public final ExpandListView expandableListView;
    @NonNull
    public final ImageView icon;
    /**
     * A child found by id ll_layout, distinct from root even though both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final QMUIRoundButton payButton;
    @NonNull
    public final RelativeLayout tipsLayout;
    @NonNull
    public final TextView tipsDescText;
    @NonNull
    public final StateFrameLayout stateLayout;

    private TopicSecretFragmentBinding(@NonNull LinearLayout root, @NonNull QMUIRoundButton advisoryButton,
            @NonNull ExpandListView expandableListView, @NonNull ImageView icon, @NonNull LinearLayout layout,
            @NonNull QMUIRoundButton payButton, @NonNull RelativeLayout tipsLayout,
            @NonNull TextView tipsDescText, @NonNull StateFrameLayout stateLayout) {
        this.root = root;
        this.advisoryButton = advisoryButton;
        this.expandableListView = expandableListView;
        this.icon = icon;
        this.layout = layout;
        this.payButton = payButton;
        this.tipsLayout = tipsLayout;
        this.tipsDescText = tipsDescText;
        this.stateLayout = stateLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Lookups run in a fixed order, each setting id first, so the break leaves id at the failing
     * view. For example, with expandablelistview, iv and ll_layout present but rl_tips absent, the
     * message names rl_tips. The tv_advisory and tv_pay ids resolve to QMUIRoundButton fields, so
     * those views must be of that class.
     */
    @NonNull
    public static TopicSecretFragmentBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.expandablelistview;
            ExpandListView expandableListView = rootView.findViewById(id);
            if (expandableListView == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.ll_layout;
            LinearLayout layout = rootView.findViewById(id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.rl_tips;
            RelativeLayout tipsLayout = rootView.findViewById(id);
            if (tipsLayout == null) {
                break missingId;
            }

            id = R.id.state_layout;
            StateFrameLayout stateLayout = rootView.findViewById(id);
            if (stateLayout == null) {
                break missingId;
            }

            id = R.id.tv_advisory;
            QMUIRoundButton advisoryButton = rootView.findViewById(id);
            if (advisoryButton == null) {
                break missingId;
            }

            id = R.id.tv_pay;
            QMUIRoundButton payButton = rootView.findViewById(id);
            if (payButton == null) {
                break missingId;
            }

            id = R.id.tv_tips_desc;
            TextView tipsDescText = rootView.findViewById(id);
            if (tipsDescText == null) {
                break missingId;
            }

            // advisoryButton and payButton are both QMUIRoundButtons, so exchanging them here
            // would compile yet wire each field to the other button. The root is cast only here,
            // after all eight lookups succeed.
            return new TopicSecretFragmentBinding((LinearLayout) rootView, advisoryButton,
                    expandableListView, icon, layout, payButton, tipsLayout, tipsDescText,
                    stateLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TopicSecretFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicSecretFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; the view is attached by addView when attachToParent
        // is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.tz_fragment_topic_secret, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
