/*
 * Wraps the inflated fragment_ai_bot_review layout in an object holding typed references to its
 * ConstraintLayout root and eight descendants, one of which is a nested binding for the included
 * rating layout. A caller either uses inflate, which creates the view tree and then delegates to
 * bind, or calls bind directly on an existing tree. bind looks up each child by resource ID in a
 * fixed order and builds the instance only when every lookup succeeds; otherwise it throws. All
 * fields are final and set once in the constructor, so a binding stays tied to the tree it was
 * built from.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.RatingView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentAiBotReviewBinding implements ViewBinding {
    public final MetaTextView descriptionText;
    /**
     * Holds a binding object for the included rating layout, not a raw view, so that layout's own
     * children are reached through it.
     */
    public final LayoutAiBotReviewRatingBinding ratingLayout;
    public final RatingView ratingView;
    public final RecyclerView reviewList;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout root;
    public final TextView titleText;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout myReviewLayout;

    /**
     * Parameters come in the order bind finds the views, not the field order; four share the
     * ConstraintLayout type, so swapping them still compiles but wires the wrong view.
     */
    public FragmentAiBotReviewBinding(ConstraintLayout root, ConstraintLayout topLayout, ConstraintLayout bottomLayout, LayoutAiBotReviewRatingBinding ratingLayout, RatingView ratingView, RecyclerView reviewList, MetaTextView descriptionText, TextView titleText, ConstraintLayout myReviewLayout) {
        this.root = root;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.ratingLayout = ratingLayout;
        this.ratingView = ratingView;
        this.reviewList = reviewList;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.myReviewLayout = myReviewLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static FragmentAiBotReviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAiBotReviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout parameters from
        // parent when it is non-null, while the step below handles attachment; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_ai_bot_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAiBotReviewBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null it still holds the ID
        // that failed; the search covers descendants of rootView, not rootView itself.
        int id = R.id.topLayoutId;
        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout2 != null) {
            id = R.id.reviewBottomLayoutId;
            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout3 != null) {
                id = R.id.ratingLayoutId;
                View ratingLayoutView = ViewBindings.findChildViewById(rootView, id);
                if (ratingLayoutView != null) {
                    // The included layout's view is turned into its own binding before the later
                    // lookups run.
                    LayoutAiBotReviewRatingBinding ratingBinding = LayoutAiBotReviewRatingBinding.bind(ratingLayoutView);
                    id = R.id.ratingViewId;
                    RatingView ratingView = (RatingView) ViewBindings.findChildViewById(rootView, id);
                    if (ratingView != null) {
                        id = R.id.reviewListId;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = R.id.descriptionTextId;
                            MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                            if (metaTextView != null) {
                                id = R.id.reviewTitleTextId;
                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textView != null) {
                                    id = R.id.myReviewLayoutId;
                                    ConstraintLayout myReviewLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (myReviewLayout != null) {
                                        // Reached only after all eight lookups return non-null;
                                        // the cast requires rootView to be a ConstraintLayout.
                                        return new FragmentAiBotReviewBinding((ConstraintLayout) rootView, constraintLayout2, constraintLayout3, ratingBinding, ratingView, recyclerView, metaTextView, textView, myReviewLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the review list is absent, id holds R.id.reviewListId when its lookup
        // returns null, so the message ends with that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
