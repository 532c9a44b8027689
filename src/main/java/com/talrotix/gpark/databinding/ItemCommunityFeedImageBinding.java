package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

/**
 * Binding for item_community_feed_image. Both children are required, so bind throws rather than
 * leaving a field null.
 */
public final class ItemCommunityFeedImageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ShapeableImageView feedImage;
    public final View bottom;

    public ItemCommunityFeedImageBinding(ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView, View view) {
        this.rootView = constraintLayout;
        this.feedImage = shapeableImageView;
        this.bottom = view;
    }

    @Override // binding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemCommunityFeedImageBinding inflate(LayoutInflater layoutInflater) {
        // A null parent means the root's layout_* attributes are not resolved against any parent.
        return inflate(layoutInflater, null, false);
    }

    public static ItemCommunityFeedImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating against the parent with attach false still lets it supply the root's layout
        // params. Attaching is done separately below, so z true needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_community_feed_image, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemCommunityFeedImageBinding bind(View view) {
        int i = R.id.feedImage;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
        if (shapeableImageView != null) {
            int i2 = R.id.bottom;
            View findChildViewById = ViewBindings.findChildViewById(view, i2);
            if (findChildViewById != null) {
                // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
                return new ItemCommunityFeedImageBinding((ConstraintLayout) view, shapeableImageView, findChildViewById);
            }
            // Point i at the bottom id so the exception names the view that is actually missing,
            // not feedImage.
            i = i2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
