/*
 * Binds a member row whose ConstraintLayout root holds one required image, exposed as avatarImage.
 * inflate builds the row and passes it to bind, which looks up that single child and throws a
 * NullPointerException naming the id if it is absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterMembersBinding implements ViewBinding {
    public final ImageView avatarImage;

    public final ConstraintLayout rootView;

    public AdapterMembersBinding(ConstraintLayout rootView, ImageView avatarImage) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AdapterMembersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true; it is passed to the inflater only for
     * LayoutParams.
     */
    public static AdapterMembersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_members, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterMembersBinding bind(View rootView) {
        // The avatar comes from item_image. With only one lookup, the id is thrown directly rather
        // than tracked in a variable.
        int id = R.id.item_image;
        ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatarImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root cast fails with ClassCastException if the layout's top element is not a
        // ConstraintLayout.
        return new AdapterMembersBinding((ConstraintLayout) rootView, avatarImage);
    }
}
