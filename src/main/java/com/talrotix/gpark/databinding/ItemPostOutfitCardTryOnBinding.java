/*
 * Binds the item_post_outfit_card_try_on layout, a ConstraintLayout with a cover image and three
 * text views, into typed fields. The inflate overloads build the view tree and hand its root to
 * bind, which walks the four ids in a fixed order and constructs the binding only when every one
 * resolves. getRoot exposes the same root bind received, so a binding and its view tree stay
 * paired.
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

public final class ItemPostOutfitCardTryOnBinding implements ViewBinding {
    public final ShapeableImageView coverImage;
    public final MetaTextView primaryText;
    public final ConstraintLayout rootLayout;
    public final MetaTextView secondaryText;
    /**
     * Backed by the view with id tertiaryText, while secondaryText uses the secondaryText id.
     */
    public final MetaTextView tryOnText;

    public ItemPostOutfitCardTryOnBinding(ConstraintLayout rootLayout, ShapeableImageView coverImage, MetaTextView primaryText, MetaTextView secondaryText, MetaTextView tryOnText) {
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tryOnText = tryOnText;
    }

    /**
     * Four nested checks give four possible failure messages; a layout missing both secondaryText
     * and tertiaryText, for example, reports only secondaryText because the chain stops there. The
     * root is cast to ConstraintLayout only after all lookups succeed.
     */
    public static ItemPostOutfitCardTryOnBinding bind(View rootView) {
        int coverImageId = R.id.coverImage;
        ShapeableImageView coverImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, coverImageId);
        if (coverImage != null) {
            int primaryTextId = R.id.primaryText;
            MetaTextView primaryText = (MetaTextView) ViewBindings.findChildViewById(rootView, primaryTextId);
            if (primaryText != null) {
                int secondaryTextId = R.id.secondaryText;
                MetaTextView secondaryText = (MetaTextView) ViewBindings.findChildViewById(rootView, secondaryTextId);
                if (secondaryText != null) {
                    int tryOnTextId = R.id.tertiaryText;
                    MetaTextView tryOnText = (MetaTextView) ViewBindings.findChildViewById(rootView, tryOnTextId);
                    if (tryOnText != null) {
                        return new ItemPostOutfitCardTryOnBinding((ConstraintLayout) rootView, coverImage, primaryText, secondaryText, tryOnText);
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(tryOnTextId)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(secondaryTextId)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(primaryTextId)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(coverImageId)));
    }

    public static ItemPostOutfitCardTryOnBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches through the inflater, so bind always receives the inflated layout
     * root; with attachToParent true the root is added to parent, which then must not be null.
     */
    public static ItemPostOutfitCardTryOnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_post_outfit_card_try_on, parent, false);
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
