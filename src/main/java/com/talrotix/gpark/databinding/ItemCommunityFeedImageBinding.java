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

    public ItemCommunityFeedImageBinding(ConstraintLayout rootView, ShapeableImageView feedImage, View bottom) {
        this.rootView = rootView;
        this.feedImage = feedImage;
        this.bottom = bottom;
    }

    @Override // binding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemCommunityFeedImageBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout_* attributes are not resolved against any parent.
        return inflate(inflater, null, false);
    }

    public static ItemCommunityFeedImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach false still lets it supply the root's layout
        // params. Attaching is done separately below, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_community_feed_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCommunityFeedImageBinding bind(View view) {
        int id = R.id.feedImage;
        ShapeableImageView feedImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
        if (feedImage != null) {
            int bottomId = R.id.bottom;
            View bottom = ViewBindings.findChildViewById(view, bottomId);
            if (bottom != null) {
                // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
                return new ItemCommunityFeedImageBinding((ConstraintLayout) view, feedImage, bottom);
            }
            // Point id at bottomId so the exception names the view that is actually missing,
            // not feedImage.
            id = bottomId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
