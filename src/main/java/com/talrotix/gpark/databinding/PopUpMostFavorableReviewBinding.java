/*
 * Binds the views of the pop_up_most_favorable_review layout: a LinearLayout root holding an inner
 * LinearLayout, two MetaTextViews and a plain View. The inflate overloads inflate that layout and
 * pass it to bind. bind finds the four children in a fixed order and builds the binding only if
 * all are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class PopUpMostFavorableReviewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final MetaTextView metaTextView1;
    @NonNull
    public final MetaTextView metaTextView2;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final View view;

    /**
     * Argument order follows bind's lookups (inner layout, first text, plain view, second text),
     * which differs from the order the fields are declared in.
     */
    public PopUpMostFavorableReviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout, @NonNull MetaTextView metaTextView1, @NonNull View view, @NonNull MetaTextView metaTextView2) {
        this.root = rootView;
        this.linearLayout = linearLayout;
        this.metaTextView1 = metaTextView1;
        this.view = view;
        this.metaTextView2 = metaTextView2;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PopUpMostFavorableReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopUpMostFavorableReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation lets parent supply layout parameters only. addView attaches the root
        // when asked, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.pop_up_most_favorable_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopUpMostFavorableReviewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing child can be reported by name.
        int id;
        // A null lookup breaks out with id still set to that child. For example, if
        // favorableReviewLayout is found but firstFavorableReviewText is not, the message names
        // firstFavorableReviewText and the two later lookups are skipped.
        missingId: {
            id = R.id.favorableReviewLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.firstFavorableReviewText;
            MetaTextView metaTextView1 = ViewBindings.findChildViewById(rootView, id);
            if (metaTextView1 == null) {
                break missingId;
            }

            id = R.id.favorableReviewView;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.secondFavorableReviewText;
            MetaTextView metaTextView2 = ViewBindings.findChildViewById(rootView, id);
            if (metaTextView2 == null) {
                break missingId;
            }

            return new PopUpMostFavorableReviewBinding((LinearLayout) rootView, linearLayout,
                    metaTextView1, view, metaTextView2);
        }
        // getResourceName gives the id's package:type/entry name, so the message identifies the
        // layout child rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
