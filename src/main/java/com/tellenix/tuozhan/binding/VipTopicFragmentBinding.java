/*
 * Binds the tz_fragment_vip_topic layout, a FrameLayout root with an ExpandListView and a
 * StateFrameLayout child, to typed fields. Both inflate overloads inflate that layout and pass the
 * view to bind, which also accepts a view inflated elsewhere. bind throws with the resource name
 * of the first child it cannot find, so an instance always holds both children.
 */
package com.tellenix.tuozhan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pokercc.views.StateFrameLayout;
import com.tellenix.contract.widget.ExpandListView;
import com.tellenix.tuozhan.R;

public final class VipTopicFragmentBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final ExpandListView expandableListView;
    @NonNull
    public final StateFrameLayout stateFrameLayout;

    private VipTopicFragmentBinding(@NonNull FrameLayout root, @NonNull ExpandListView expandableListView,
            @NonNull StateFrameLayout stateFrameLayout) {
        this.root = root;
        this.expandableListView = expandableListView;
        this.stateFrameLayout = stateFrameLayout;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * expandable_listview is checked before state_frame_layout; if the first is missing, id keeps
     * its value at the break and the second lookup is skipped.
     */
    @NonNull
    public static VipTopicFragmentBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.expandable_listview;
            ExpandListView expandableListView = rootView.findViewById(id);
            if (expandableListView == null) {
                break missingId;
            }

            id = R.id.state_frame_layout;
            StateFrameLayout stateFrameLayout = rootView.findViewById(id);
            if (stateFrameLayout == null) {
                break missingId;
            }

            // The cast to FrameLayout happens only after both children are found; a root of
            // another type throws ClassCastException here.
            return new VipTopicFragmentBinding((FrameLayout) rootView, expandableListView,
                    stateFrameLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VipTopicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipTopicFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; the view joins parent through addView when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.tz_fragment_vip_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
