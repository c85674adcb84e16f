/*
 * Gives typed access to the children of the tz_item_course layout. A view reaches an instance
 * through bind, either directly or after inflate creates it from tz_item_course. bind checks six
 * children by id and throws on the first one it cannot find. The result holds the root twice: once
 * as root and once as the public layout field, because both come from the same cast of rootView.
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

import com.tellenix.tuozhan.R;

public final class CourseItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final TextView currentPriceText;
    @NonNull
    public final TextView descText;
    /**
     * Refers to the root view, not to a child found by id.
     */
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView numText;
    @NonNull
    public final TextView originPriceText;
    @NonNull
    public final TextView titleText;

    private CourseItemBinding(@NonNull ConstraintLayout root, @NonNull TextView currentPriceText,
            @NonNull TextView descText, @NonNull ConstraintLayout layout, @NonNull ImageView icon,
            @NonNull TextView numText, @NonNull TextView originPriceText, @NonNull TextView titleText) {
        this.root = root;
        this.currentPriceText = currentPriceText;
        this.descText = descText;
        this.layout = layout;
        this.icon = icon;
        this.numText = numText;
        this.originPriceText = originPriceText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each step records the id before the lookup, so breaking out leaves id set to the lookup that
     * failed. For example, a layout lacking tv_origin_price but holding iv, tv_current_price,
     * tv_desc and tv_num reports tv_origin_price, and tv_title is not checked.
     */
    @NonNull
    public static CourseItemBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            // The cast comes first, so a root that is not a ConstraintLayout throws
            // ClassCastException before any child lookup runs.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.iv;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tv_current_price;
            TextView currentPriceText = rootView.findViewById(id);
            if (currentPriceText == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView descText = rootView.findViewById(id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView numText = rootView.findViewById(id);
            if (numText == null) {
                break missingId;
            }

            id = R.id.tv_origin_price;
            TextView originPriceText = rootView.findViewById(id);
            if (originPriceText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Several are TextViews, so
            // swapping two still compiles but binds the wrong view to a field.
            return new CourseItemBinding((ConstraintLayout) rootView, currentPriceText, descText,
                    layout, icon, numText, originPriceText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CourseItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply layout params; the view
        // joins parent only through addView, which needs parent to be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.tz_item_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
