/*
 * Binds the item_profile_tab_clothes layout: a ConstraintLayout root holding a plain ImageView, a
 * ShapeableImageView and a MetaTextView. Both inflate overloads lead into bind. bind finds the
 * three children in order and builds the binding only after all three are found, so every field of
 * a binding it returns is non-null.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemProfileTabClothesBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    public final ShapeableImageView clothShapeImage;
    public final MetaTextView clothTextView;
    /**
     * Only assigns fields; going through bind is what makes sure the arguments are non-null
     * children of one inflated item.
     */
    public ItemProfileTabClothesBinding(ConstraintLayout rootView, ImageView imageView,
            ShapeableImageView shapeableImageView, MetaTextView metaTextView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.clothShapeImage = shapeableImageView;
        this.clothTextView = metaTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemProfileTabClothesBinding inflate(LayoutInflater layoutInflater) {
        // For callers with no parent to hand in; the view it returns is not attached to anything.
        return inflate(layoutInflater, null, false);
    }

    public static ItemProfileTabClothesBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_profile_tab_clothes, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemProfileTabClothesBinding bind(View view) {
        // i tracks the ID under lookup, and the search order is imageView, clothShapeImage, then
        // clothTextView.
        int i = R.id.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.clothShapeImage;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
            if (shapeableImageView != null) {
                i = R.id.clothTextView;
                MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                if (metaTextView != null) {
                    // The root is cast last, after all three children are found; a root that is
                    // not a ConstraintLayout throws ClassCastException here.
                    return new ItemProfileTabClothesBinding((ConstraintLayout) view, imageView,
                            shapeableImageView, metaTextView);
                }
            }
        }
        // If only clothTextView is missing, the first two lookups succeed, i holds
        // R.id.clothTextView, and the message carries that ID's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
