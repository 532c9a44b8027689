/*
 * Keeps references to the four views of the followed-creator row: the ConstraintLayout root, an
 * icon, an avatar and a name text. Callers either use an inflate overload, which creates the view
 * tree and delegates to bind, or pass an already inflated root straight to bind. bind resolves
 * each child by id in a fixed order and returns a holder of final fields only when every child was
 * found.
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

public final class AdapterFollowedCreatorBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView icon;
    public final ShapeableImageView avatar;
    public final MetaTextView nameText;

    public AdapterFollowedCreatorBinding(ConstraintLayout rootView2, ImageView icon2, ShapeableImageView avatar2, MetaTextView nameText2) {
        this.rootView = rootView2;
        this.icon = icon2;
        this.avatar = avatar2;
        this.nameText = nameText2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AdapterFollowedCreatorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with false, and attaching is done afterwards with addView;
     * when attachToParent is true, parent must be non-null or addView throws a
     * NullPointerException.
     */
    public static AdapterFollowedCreatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_followed_creator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterFollowedCreatorBinding bind(View rootView2) {
        // id is reassigned before each lookup, so after a null result it still holds that view's
        // id; for example, if icon is found but avatar is missing, the thrown message names
        // avatar.
        int id = R.id.icon;
        ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
        if (icon2 != null) {
            id = R.id.avatar;
            ShapeableImageView avatar2 = (ShapeableImageView) ViewBindings.findChildViewById(rootView2, id);
            if (avatar2 != null) {
                id = R.id.nameText;
                MetaTextView nameText2 = (MetaTextView) ViewBindings.findChildViewById(rootView2, id);
                if (nameText2 != null) {
                    // The root is cast to ConstraintLayout only here, after all three children are
                    // found.
                    return new AdapterFollowedCreatorBinding((ConstraintLayout) rootView2, icon2, avatar2, nameText2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
