/*
 * Binds the views of the pop_up_more_my_review layout: a LinearLayout root holding an inner
 * LinearLayout, two MetaTextViews and a plain View. The inflate overloads inflate that layout and
 * call bind. bind looks up the four children in order and builds the binding only if all are
 * present; otherwise it throws with the resource name of the first missing id.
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

public final class PopUpMoreMyReviewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final MetaTextView metaTextView1;
    @NonNull
    public final MetaTextView metaTextView2;
    @NonNull
    public final LinearLayout root;
    /**
     * Bound as a plain View, so any widget type carrying myReviewMenuView satisfies the lookup.
     */
    @NonNull
    public final View view;

    /**
     * Argument order follows bind's lookups: inner layout, first text, the plain view, then the
     * second text.
     */
    public PopUpMoreMyReviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout, @NonNull MetaTextView metaTextView1, @NonNull View view, @NonNull MetaTextView metaTextView2) {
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
    public static PopUpMoreMyReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopUpMoreMyReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation lets parent supply layout parameters only. addView attaches the view
        // when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.pop_up_more_my_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopUpMoreMyReviewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing child can be reported by name.
        int id;
        // On a null lookup, control breaks out with id naming that child. For example, if
        // myReviewMenuLayout and firstMyReviewMenuText exist but myReviewMenuView does not, the
        // message names myReviewMenuView and secondMyReviewMenuText is skipped.
        missingId: {
            id = R.id.myReviewMenuLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.firstMyReviewMenuText;
            MetaTextView metaTextView1 = ViewBindings.findChildViewById(rootView, id);
            if (metaTextView1 == null) {
                break missingId;
            }

            id = R.id.myReviewMenuView;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.secondMyReviewMenuText;
            MetaTextView metaTextView2 = ViewBindings.findChildViewById(rootView, id);
            if (metaTextView2 == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a LinearLayout.
            return new PopUpMoreMyReviewBinding((LinearLayout) rootView, linearLayout, metaTextView1, view, metaTextView2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
