/*
 * Binds item_startup_create_avatar, whose root is a SquareFrameLayout holding a ShapeableImageView
 * avatar. Both inflate overloads end in bind, which resolves the avatar by id and throws if it is
 * missing, so bind yields either a binding with the avatar or an exception.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.SquareFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemStartupCreateAvatarBinding implements ViewBinding {

    /**
     * Typed as SquareFrameLayout, so bind requires the layout's root to be that class or a
     * subclass.
     */
    public final SquareFrameLayout root;

    public final ShapeableImageView avatar;

    public ItemStartupCreateAvatarBinding(SquareFrameLayout rootView,
                                          ShapeableImageView avatar) {
        this.root = rootView;
        this.avatar = avatar;
    }

    @Override
    public SquareFrameLayout getRoot() {
        return root;
    }

    public static ItemStartupCreateAvatarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemStartupCreateAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only contributes layout params and addView attaches
        // when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_startup_create_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemStartupCreateAvatarBinding bind(View rootView) {
        int id;
        ShapeableImageView avatar;
        id = R.id.avatar;
        // The cast also requires the avatar view to be a ShapeableImageView; another type throws
        // ClassCastException.
        avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
            String msg = "Missing required view with ID: ";
            msg += rootView.getResources().getResourceName(id);
            throw new NullPointerException(msg);
        }
        return new ItemStartupCreateAvatarBinding((SquareFrameLayout) rootView, avatar);
    }
}
