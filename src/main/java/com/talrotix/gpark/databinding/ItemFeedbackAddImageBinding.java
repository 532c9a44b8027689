/*
 * Binds an add-image list item: a ConstraintLayout root with one ImageView found by R.id.image.
 * inflate builds the tree from item_feedback_add_image, and bind checks for the image, so the
 * binding is returned only when that child is present.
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

public final class ItemFeedbackAddImageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView image;

    public ItemFeedbackAddImageBinding(ConstraintLayout root, ImageView image) {
        this.root = root;
        this.image = image;
    }

    /**
     * With a single lookup, id can only be R.id.image when the exception is reached, so the
     * message always names that view. The root must be a ConstraintLayout for the cast to succeed.
     */
    public static ItemFeedbackAddImageBinding bind(View rootView) {
        int id;
        id = R.id.image;
        ImageView image = (ImageView)ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            return new ItemFeedbackAddImageBinding((ConstraintLayout) rootView, image);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemFeedbackAddImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFeedbackAddImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_feedback_add_image, parent, false);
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
