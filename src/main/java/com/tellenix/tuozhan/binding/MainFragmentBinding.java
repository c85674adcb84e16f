/*
 * Exposes the tz_fragment_main layout as a RelativeLayout root with two typed children: a
 * FrameLayout container and a CommonTabLayout. Either inflate overload inflates that layout and
 * passes it to bind, and bind can also wrap an existing view. bind throws with the resource name
 * of the first child it cannot find, so a returned instance always has both fields set.
 */
package com.tellenix.tuozhan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flyco.tablayout.CommonTabLayout;
import com.tellenix.tuozhan.R;

public final class MainFragmentBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final FrameLayout shContainer;
    @NonNull
    public final CommonTabLayout tabLayout;

    private MainFragmentBinding(@NonNull RelativeLayout root, @NonNull FrameLayout shContainer, @NonNull CommonTabLayout tabLayout) {
        this.root = root;
        this.shContainer = shContainer;
        this.tabLayout = tabLayout;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * sh_container is checked first; if it is missing, id still equals R.id.sh_container at the
     * break and tab_layout is never looked up.
     */
    @NonNull
    public static MainFragmentBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.sh_container;
            FrameLayout shContainer = rootView.findViewById(id);
            if (shContainer == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            CommonTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed; a root of another type throws
            // ClassCastException here.
            return new MainFragmentBinding((RelativeLayout) rootView, shContainer, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only; the view is attached by addView when attachToParent
        // is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.tz_fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
