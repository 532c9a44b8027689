/*
 * Binds the item_link_logo layout, a ConstraintLayout whose one required child is the logoImage
 * ImageView. bind looks for that child below the root and throws a NullPointerException naming
 * logoImage if it is absent. The inflate methods inflate the layout and finish in bind.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ItemLinkLogoBinding implements ViewBinding {
    public final ImageView logoImage;
    public final ConstraintLayout root;

    public static ItemLinkLogoBinding bind(View view) {
        int id = R.id.logoImage;
        ImageView logoImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (logoImage != null) {
            // The root is cast only after the child is found, so a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new ItemLinkLogoBinding((ConstraintLayout) view, logoImage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemLinkLogoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ItemLinkLogoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand returns the inflated root itself. With
        // attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.item_link_logo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemLinkLogoBinding(ConstraintLayout rootView, ImageView logoImage) {
        this.root = rootView;
        this.logoImage = logoImage;
    }
}
