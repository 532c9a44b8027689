/*
 * Binds the item_player_dress layout, a FrameLayout holding a dress image and a badge image, into
 * typed fields. The inflate overloads create the view tree and hand its root to bind, which
 * resolves both children and constructs the binding; bind can also be called on a root inflated
 * elsewhere.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemPlayerDressBinding implements ViewBinding {
    public final ImageView badgeImage;
    public final ShapeableImageView dressImage;
    public final FrameLayout rootLayout;

    public ItemPlayerDressBinding(FrameLayout rootLayout, ShapeableImageView dressImage, ImageView badgeImage) {
        this.rootLayout = rootLayout;
        this.dressImage = dressImage;
        this.badgeImage = badgeImage;
    }

    /**
     * Resolves dressImage before badgeImage, so when both are absent the exception names the dress
     * image id; the message carries the full resource name from getResourceName.
     */
    public static ItemPlayerDressBinding bind(View rootView) {
        int dressImageId = R.id.dressImage;
        ShapeableImageView dressImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, dressImageId);
        if (dressImage != null) {
            int badgeImageId = R.id.badgeImage;
            ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, badgeImageId);
            if (badgeImage != null) {
                return new ItemPlayerDressBinding((FrameLayout) rootView, dressImage, badgeImage);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(badgeImageId)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(dressImageId)));
    }

    public static ItemPlayerDressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching after inflation rather than through the inflater means bind sees the layout's own
     * root, not the parent, whichever way attachToParent is set.
     */
    public static ItemPlayerDressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_player_dress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootLayout;
    }
}
