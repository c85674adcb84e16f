/*
 * Wraps the views of the tz_item_basic_topic layout so callers reach each child through a typed
 * field instead of repeated lookups. Callers either inflate the layout with one of the inflate
 * overloads or pass an already inflated view to bind, and both routes end in bind. bind looks up
 * every required child by id and throws if any is absent. The private constructor only stores
 * references, so an instance exists only after every lookup has succeeded, and each public field
 * is then non-null.
 */
package com.tellenix.tuozhan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tellenix.tuozhan.R;

public final class BasicTopicItemBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Top-level view of the layout, returned by getRoot; the cast to ConstraintLayout happens in
     * bind.
     */
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final QMUIRoundButton intoButton;
    @NonNull
    public final CircleProgressBar progressBar;
    @NonNull
    public final TextView chapterNameText;
    @NonNull
    public final TextView correctText;
    @NonNull
    public final TextView currentProgressText;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final View lineView;

    private BasicTopicItemBinding(@NonNull ConstraintLayout root, @NonNull QMUIRoundButton intoButton,
            @NonNull CircleProgressBar progressBar, @NonNull TextView chapterNameText,
            @NonNull TextView correctText, @NonNull TextView currentProgressText, @NonNull TextView totalText,
            @NonNull View lineView) {
        this.root = root;
        this.intoButton = intoButton;
        this.progressBar = progressBar;
        this.chapterNameText = chapterNameText;
        this.correctText = correctText;
        this.currentProgressText = currentProgressText;
        this.totalText = totalText;
        this.lineView = lineView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up the children in a fixed order and stops at the first one for which findViewById
     * returns null. id is assigned before each lookup, so after the break it still holds the
     * failing id. For example, if btn_into is found but progress is not, id equals R.id.progress
     * and the message ends with that id's full resource name. The root is cast only in the final
     * constructor call, so a root that is not a ConstraintLayout fails with ClassCastException
     * after all lookups have succeeded.
     */
    @NonNull
    public static BasicTopicItemBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btn_into;
            QMUIRoundButton intoButton = rootView.findViewById(id);
            if (intoButton == null) {
                break missingId;
            }

            id = R.id.progress;
            CircleProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_chapter_name;
            TextView chapterNameText = rootView.findViewById(id);
            if (chapterNameText == null) {
                break missingId;
            }

            id = R.id.tv_correct;
            TextView correctText = rootView.findViewById(id);
            if (correctText == null) {
                break missingId;
            }

            id = R.id.tv_current_progress;
            TextView currentProgressText = rootView.findViewById(id);
            if (currentProgressText == null) {
                break missingId;
            }

            id = R.id.tv_total;
            TextView totalText = rootView.findViewById(id);
            if (totalText == null) {
                break missingId;
            }

            id = R.id.v_line;
            View lineView = rootView.findViewById(id);
            if (lineView == null) {
                break missingId;
            }

            return new BasicTopicItemBinding((ConstraintLayout) rootView, intoButton, progressBar,
                    chapterNameText, correctText, currentProgressText, totalText, lineView);
        }
        // Reached only through a break; id is the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BasicTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root receives no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BasicTopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A non-null parent with attachToRoot false gives the root layout params from parent
        // without adding it. The view is added only by the explicit addView below, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.tz_item_basic_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
