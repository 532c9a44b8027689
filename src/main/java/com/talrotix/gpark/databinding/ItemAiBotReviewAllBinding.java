/*
 * Binds the item_ai_bot_review_all layout: a nested review item, a RecyclerView, two TextViews and
 * a trailing view under a ConstraintLayout root. The inflate overloads create the view tree and
 * hand it to bind. bind resolves each child by id in a fixed order and wraps the nested review
 * item in its own ItemAiBotReviewBinding, so that item's children are checked as part of this
 * bind. The first child not found stops construction with a NullPointerException naming its
 * resource.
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

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemAiBotReviewAllBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final View bottomView;

    public final TextView firstText;

    /**
     * Typed binding for the included review row, so callers reach the nested row's children
     * through its fields without further lookups.
     */
    public final ItemAiBotReviewBinding reviewItem;

    public final RecyclerView recyclerView;

    public final TextView secondText;

    public ItemAiBotReviewAllBinding(ConstraintLayout rootView,
                                     ItemAiBotReviewBinding reviewItem,
                                     RecyclerView recyclerView, TextView firstText,
                                     TextView secondText, View bottomView) {
        this.rootView = rootView;
        this.reviewItem = reviewItem;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.bottomView = bottomView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemAiBotReviewAllBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAiBotReviewAllBinding inflate(LayoutInflater inflater,
                                                    ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params. inflate(inflater) passes null and false, so
        // that result stays detached.
        View root = inflater.inflate(R.layout.item_ai_bot_review_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAiBotReviewAllBinding bind(View rootView) {
        // A missing required child breaks out with its id and is reported below.
        int id;
        missingId:
        {
            id = R.id.reviewItem;
            View reviewItem = ViewBindings.findChildViewById(rootView, id);
            if (reviewItem == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups. A child missing inside the
            // included review item raises that item's own exception, naming its own id, even when
            // children of this layout are also absent.
            ItemAiBotReviewBinding binding_reviewItem = ItemAiBotReviewBinding.bind(reviewItem);

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.firstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.secondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.bottomView;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            return new ItemAiBotReviewAllBinding((ConstraintLayout) rootView, binding_reviewItem,
                    recyclerView, firstText, secondText, bottomView);
        }
        // id still holds the last resource tried, which is the one that failed. For example, a
        // missing secondText reports the name of R.id.secondText after reviewItem, recyclerView
        // and firstText were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
