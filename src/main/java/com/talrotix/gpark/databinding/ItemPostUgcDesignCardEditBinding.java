/*
 * Binds the item_post_ugc_design_card_edit layout, a ConstraintLayout with a cover image and a
 * title, into typed fields. inflate creates the tree and defers to bind, which looks up both
 * children and builds the binding only when both exist.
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

public final class ItemPostUgcDesignCardEditBinding implements ViewBinding {
    public final ShapeableImageView coverImage;
    public final ConstraintLayout rootLayout;
    /**
     * Resolved from the cardTitleText id, the same id the outfit card edit binding reads for its
     * title.
     */
    public final MetaTextView titleText;

    public ItemPostUgcDesignCardEditBinding(ConstraintLayout rootLayout, ShapeableImageView coverImage, MetaTextView titleText) {
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.titleText = titleText;
    }

    /**
     * Cover is checked before title, so a layout missing both reports the coverImage id; the
     * message uses the package-qualified resource name returned by getResourceName.
     */
    public static ItemPostUgcDesignCardEditBinding bind(View rootView) {
        int coverImageId = R.id.coverImage;
        ShapeableImageView coverImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, coverImageId);
        if (coverImage != null) {
            int titleTextId = R.id.cardTitleText;
            MetaTextView titleText = (MetaTextView) ViewBindings.findChildViewById(rootView, titleTextId);
            if (titleText != null) {
                return new ItemPostUgcDesignCardEditBinding((ConstraintLayout) rootView, coverImage, titleText);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(titleTextId)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(coverImageId)));
    }

    public static ItemPostUgcDesignCardEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The detached inflate keeps bind working on the layout root, and addView runs only when
     * attachToParent is set.
     */
    public static ItemPostUgcDesignCardEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_post_ugc_design_card_edit, parent, false);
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
