/*
 * Binds the item_post_moment_take layout, a ConstraintLayout with a cover image and two text
 * views, into typed fields. inflate produces the root and defers to bind, which finds each child
 * by id and builds the binding only once all three are found; getRoot returns the same
 * ConstraintLayout that bind received.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemPostMomentTakeBinding implements ViewBinding {
    public final ShapeableImageView coverImage;
    public final MetaTextView primaryText;
    public final ConstraintLayout rootLayout;
    /**
     * Holds the view found under the tertiaryText id, not a secondaryText id, so layout edits must
     * keep that id on this text view.
     */
    public final MetaTextView secondaryText;

    public ItemPostMomentTakeBinding(ConstraintLayout rootLayout, ShapeableImageView coverImage, MetaTextView primaryText, MetaTextView secondaryText) {
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * Cover image, primary text and the tertiaryText view are resolved in that order; each absent
     * id stops the chain with a NullPointerException carrying its resource name, and a root that
     * is not a ConstraintLayout fails the final cast.
     */
    public static ItemPostMomentTakeBinding bind(View rootView) {
        int coverImageId = R.id.coverImage;
        ShapeableImageView coverImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, coverImageId);
        if (coverImage != null) {
            int primaryTextId = R.id.primaryText;
            MetaTextView primaryText = (MetaTextView) ViewBindings.findChildViewById(rootView, primaryTextId);
            if (primaryText != null) {
                int secondaryTextId = R.id.tertiaryText;
                MetaTextView secondaryText = (MetaTextView) ViewBindings.findChildViewById(rootView, secondaryTextId);
                if (secondaryText != null) {
                    return new ItemPostMomentTakeBinding((ConstraintLayout) rootView, coverImage, primaryText, secondaryText);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(secondaryTextId)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(primaryTextId)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(coverImageId)));
    }

    public static ItemPostMomentTakeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached so the returned view is always the layout root; it is added to
     * parent only on request.
     */
    public static ItemPostMomentTakeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_post_moment_take, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
