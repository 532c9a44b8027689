/*
 * Binds the item_post_outfit_card_edit layout, a ConstraintLayout with a cover image and title and
 * subtitle text views, into typed fields. Either inflate overload creates the tree and passes its
 * root to bind; bind resolves the children and calls the constructor, so every binding built
 * through bind has all three views non-null.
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

public final class ItemPostOutfitCardEditBinding implements ViewBinding {
    public final ShapeableImageView coverImage;
    /**
     * Filled from the view with id cardTitleText, and secondaryText likewise comes from
     * cardSubtitleText, so these field names do not match the layout ids.
     */
    public final MetaTextView primaryText;
    public final ConstraintLayout rootLayout;
    public final MetaTextView secondaryText;

    public ItemPostOutfitCardEditBinding(ConstraintLayout rootLayout, ShapeableImageView coverImage, MetaTextView primaryText, MetaTextView secondaryText) {
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * Stops at the first child not found, checking cover, title, then subtitle; for instance a
     * layout with the cover but no title throws naming cardTitleText and never searches for the
     * subtitle.
     */
    public static ItemPostOutfitCardEditBinding bind(View rootView) {
        int coverImageId = R.id.coverImage;
        ShapeableImageView coverImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, coverImageId);
        if (coverImage != null) {
            int primaryTextId = R.id.cardTitleText;
            MetaTextView primaryText = (MetaTextView) ViewBindings.findChildViewById(rootView, primaryTextId);
            if (primaryText != null) {
                int secondaryTextId = R.id.cardSubtitleText;
                MetaTextView secondaryText = (MetaTextView) ViewBindings.findChildViewById(rootView, secondaryTextId);
                if (secondaryText != null) {
                    return new ItemPostOutfitCardEditBinding((ConstraintLayout) rootView, coverImage, primaryText, secondaryText);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(secondaryTextId)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(primaryTextId)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(coverImageId)));
    }

    public static ItemPostOutfitCardEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater keeps the returned view the layout root rather than the
     * parent; parent must be non-null when attachToParent is true.
     */
    public static ItemPostOutfitCardEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_post_outfit_card_edit, parent, false);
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
