/*
 * Binds the item_player_work layout, a RelativeLayout with an image, an icon and a title text,
 * into typed fields. Data flows one way: inflate builds the tree, bind looks up the three children
 * by id, and the constructor stores them with the root that getRoot returns. The fields are final
 * and set once, so each inflated view needs its own binding.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemPlayerWorkBinding implements ViewBinding {
    public final AppCompatImageView iconImage;
    public final ImageView imageView;
    public final RelativeLayout rootLayout;
    public final MetaTextView titleText;

    public ItemPlayerWorkBinding(RelativeLayout rootLayout, ImageView imageView, AppCompatImageView iconImage, MetaTextView titleText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    /**
     * Checks the children in a fixed order, image, icon, then title, and throws on the first one
     * absent; for example a layout lacking the icon fails with the icon id before the title is
     * ever looked up.
     */
    public static ItemPlayerWorkBinding bind(View rootView) {
        int imageViewId = R.id.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, imageViewId);
        if (imageView != null) {
            int iconImageId = R.id.iconImage;
            AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, iconImageId);
            if (iconImage != null) {
                int titleTextId = R.id.titleText;
                MetaTextView titleText = (MetaTextView) ViewBindings.findChildViewById(rootView, titleTextId);
                if (titleText != null) {
                    return new ItemPlayerWorkBinding((RelativeLayout) rootView, imageView, iconImage, titleText);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(titleTextId)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(iconImageId)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(imageViewId)));
    }

    public static ItemPlayerWorkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true with a null parent throws from addView after inflation has
     * already happened.
     */
    public static ItemPlayerWorkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_player_work, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
