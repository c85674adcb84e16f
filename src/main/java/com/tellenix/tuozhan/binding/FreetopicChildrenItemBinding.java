/*
 * Binds the children of the tz_item_freetopic_children layout to typed fields, with a LinearLayout
 * as the root. Both inflate overloads inflate that layout and hand the result to bind, which
 * callers may also use directly on an existing view. bind resolves six children by id in a fixed
 * order, stops at the first that is absent, and throws with its resource name. Otherwise it casts
 * the root and builds the instance, so every field is non-null.
 */
package com.tellenix.tuozhan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellenix.tuozhan.R;

public final class FreetopicChildrenItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final ImageView leftBottomIcon;
    @NonNull
    public final ImageView leftCenterIcon;
    @NonNull
    public final ImageView leftTopIcon;
    @NonNull
    public final TextView centreText;
    @NonNull
    public final TextView continueText;
    /**
     * Found by id inside the root, unlike root itself.
     */
    @NonNull
    public final LinearLayout leftLayout;

    private FreetopicChildrenItemBinding(@NonNull LinearLayout root, @NonNull ImageView leftBottomIcon,
            @NonNull ImageView leftCenterIcon, @NonNull ImageView leftTopIcon, @NonNull TextView centreText,
            @NonNull TextView continueText, @NonNull LinearLayout leftLayout) {
        this.root = root;
        this.leftBottomIcon = leftBottomIcon;
        this.leftCenterIcon = leftCenterIcon;
        this.leftTopIcon = leftTopIcon;
        this.centreText = centreText;
        this.continueText = continueText;
        this.leftLayout = leftLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * id is updated before each findViewById, so after a break it holds the id that was not found.
     * For example, if ll_left and tb_left_bottom exist but tb_left_center does not, the exception
     * names tb_left_center and the remaining lookups are skipped.
     */
    @NonNull
    public static FreetopicChildrenItemBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ll_left;
            LinearLayout leftLayout = rootView.findViewById(id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.tb_left_bottom;
            ImageView leftBottomIcon = rootView.findViewById(id);
            if (leftBottomIcon == null) {
                break missingId;
            }

            id = R.id.tb_left_center;
            ImageView leftCenterIcon = rootView.findViewById(id);
            if (leftCenterIcon == null) {
                break missingId;
            }

            id = R.id.tb_left_top;
            ImageView leftTopIcon = rootView.findViewById(id);
            if (leftTopIcon == null) {
                break missingId;
            }

            id = R.id.tv_centre;
            TextView centreText = rootView.findViewById(id);
            if (centreText == null) {
                break missingId;
            }

            id = R.id.tv_continue;
            TextView continueText = rootView.findViewById(id);
            if (continueText == null) {
                break missingId;
            }

            // The root is cast only here, after all six lookups have succeeded, so a root that is
            // not a LinearLayout throws ClassCastException at this point. The three ImageView
            // arguments share a type, so their order against the parameters is not checked by the
            // compiler.
            return new FreetopicChildrenItemBinding((LinearLayout) rootView, leftBottomIcon,
                    leftCenterIcon, leftTopIcon, centreText, continueText, leftLayout);
        }
        // Runs only after a break out of the labelled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FreetopicChildrenItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FreetopicChildrenItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the view is added only by addView when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.tz_item_freetopic_children, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
