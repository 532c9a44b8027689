/*
 * Binds the item_profile_link_logo layout, a FrameLayout with a logo image and a link text, into
 * typed fields. Either inflate overload builds the tree and calls bind, which finds both children
 * and constructs the binding only if both are present.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemProfileLinkLogoBinding implements ViewBinding {
    public final TextView linkText;
    /**
     * Found under the generic imageView id, the same id the player work binding reads into a plain
     * ImageView; here the view must be a ShapeableImageView or the cast fails.
     */
    public final ShapeableImageView logoImage;
    public final FrameLayout rootLayout;

    public ItemProfileLinkLogoBinding(FrameLayout rootLayout, ShapeableImageView logoImage, TextView linkText) {
        this.rootLayout = rootLayout;
        this.logoImage = logoImage;
        this.linkText = linkText;
    }

    /**
     * Checks the logo before the link text and throws on the first id not found, naming it through
     * getResourceName.
     */
    public static ItemProfileLinkLogoBinding bind(View rootView) {
        int logoImageId = R.id.imageView;
        ShapeableImageView logoImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, logoImageId);
        if (logoImage != null) {
            int linkTextId = R.id.linkText;
            TextView linkText = (TextView) ViewBindings.findChildViewById(rootView, linkTextId);
            if (linkText != null) {
                return new ItemProfileLinkLogoBinding((FrameLayout) rootView, logoImage, linkText);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(linkTextId)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(logoImageId)));
    }

    public static ItemProfileLinkLogoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation is detached so bind sees the FrameLayout root; attachToParent true with a null
     * parent throws.
     */
    public static ItemProfileLinkLogoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_profile_link_logo, parent, false);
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
