/*
 * Holds typed references to the children of the tz_item_course_guide layout, obtained through
 * either inflate overload or through bind on a view inflated elsewhere. bind resolves every child
 * by id and either returns a fully populated instance or throws with the resource name of the
 * first missing id. The layout field is the root view itself, cast at the start of bind, so it and
 * getRoot return the same object.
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

public final class CourseGuideItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final TextView courseDescText;
    @NonNull
    public final TextView courseTitleText;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView numText;
    @NonNull
    public final TextView priceText;

    private CourseGuideItemBinding(@NonNull ConstraintLayout root, @NonNull TextView courseDescText,
            @NonNull TextView courseTitleText, @NonNull ConstraintLayout layout, @NonNull ImageView icon,
            @NonNull TextView numText, @NonNull TextView priceText) {
        this.root = root;
        this.courseDescText = courseDescText;
        this.courseTitleText = courseTitleText;
        this.layout = layout;
        this.icon = icon;
        this.numText = numText;
        this.priceText = priceText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * id is assigned before each lookup, so a break leaves it naming the view that was not found.
     * With iv and tv_course_desc present but tv_course_title absent, the exception message carries
     * the resource name of tv_course_title, and later ids are never checked.
     */
    @NonNull
    public static CourseGuideItemBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of another type fails with
            // ClassCastException before a missing child could be reported.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.iv;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tv_course_desc;
            TextView courseDescText = rootView.findViewById(id);
            if (courseDescText == null) {
                break missingId;
            }

            id = R.id.tv_course_title;
            TextView courseTitleText = rootView.findViewById(id);
            if (courseTitleText == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView numText = rootView.findViewById(id);
            if (numText == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView priceText = rootView.findViewById(id);
            if (priceText == null) {
                break missingId;
            }

            return new CourseGuideItemBinding((ConstraintLayout) rootView, courseDescText,
                    courseTitleText, layout, icon, numText, priceText);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // identifies the view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CourseGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CourseGuideItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from parent without
        // adding it. The view is added only when attachToParent is true, which then requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.tz_item_course_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
