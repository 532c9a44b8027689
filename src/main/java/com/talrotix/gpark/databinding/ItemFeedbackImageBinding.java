/*
 * Binds a feedback image item in a ConstraintLayout with four children: two ImageViews, a
 * ShapeableImageView photo and a remove icon. The inflate overloads create the tree from
 * item_feedback_image and pass it to bind. bind requires every child and reports the first one it
 * cannot find.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemFeedbackImageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView image;
    public final ImageView imageExtra;
    /**
     * photo is a ShapeableImageView while the other three children are plain ImageViews, so the
     * layout must declare matching types, or the casts in bind throw ClassCastException.
     */
    public final ShapeableImageView photo;
    public final ImageView imageRemove;

    public ItemFeedbackImageBinding(ConstraintLayout root, ImageView image, ImageView imageExtra,
                                    ShapeableImageView photo, ImageView imageRemove) {
        this.root = root;
        this.image = image;
        this.imageExtra = imageExtra;
        this.photo = photo;
        this.imageRemove = imageRemove;
    }

    /**
     * Checks image, imageExtra, photo and imageRemove in that order, updating id before each
     * lookup. The chain stops at the first failure, so a layout missing both imageExtra and
     * imageRemove reports only imageExtra.
     */
    public static ItemFeedbackImageBinding bind(View rootView) {
        int id;
        id = R.id.image;
        ImageView image = (ImageView)ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.imageExtra;
            ImageView imageExtra = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (imageExtra != null) {
                id = R.id.photo;
                ShapeableImageView photo = (ShapeableImageView)ViewBindings.findChildViewById(rootView, id);
                if (photo != null) {
                    id = R.id.imageRemove;
                    ImageView imageRemove = (ImageView)ViewBindings.findChildViewById(rootView, id);
                    if (imageRemove != null) {
                        return new ItemFeedbackImageBinding((ConstraintLayout) rootView, image, imageExtra, photo,
                                imageRemove);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemFeedbackImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFeedbackImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // The third argument is false regardless of attachToParent. Attaching is done by the
        // addView below, so bind always receives the inflated item root rather than parent.
        View root = inflater.inflate(R.layout.item_feedback_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
