/*
 * Binds the item_player_building layout, whose root is itself the only bound view, a
 * ShapeableImageView; bind casts that root and both fields hold the same view.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ItemPlayerBuildingBinding implements ViewBinding {
    public final ShapeableImageView image;
    public final ShapeableImageView rootImage;

    public ItemPlayerBuildingBinding(ShapeableImageView rootImage, ShapeableImageView image) {
        this.rootImage = rootImage;
        this.image = image;
    }

    /**
     * No child lookup happens here: a null root is rejected explicitly, and a root of any other
     * type fails the cast with a ClassCastException.
     */
    public static ItemPlayerBuildingBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ShapeableImageView shapeableImageView = (ShapeableImageView) rootView;
        return new ItemPlayerBuildingBinding(shapeableImageView, shapeableImageView);
    }

    public static ItemPlayerBuildingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so the parent only supplies layout params; the
     * root is added afterwards only when asked, and parent must then be non-null.
     */
    public static ItemPlayerBuildingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_player_building, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ShapeableImageView getRoot() {
        return this.rootImage;
    }
}
