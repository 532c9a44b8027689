/*
 * Wraps a layout whose root is a ConstraintLayout holding an image and a title, and gives typed
 * access to both child views. The inflate overloads create the view tree and hand it to bind. bind
 * looks up each child by id and throws if either is absent, so an instance returned by these
 * static methods holds non-null views.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemEditorHomeDataListItemPopularBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ShapeableImageView image;
    public final MetaTextView title;

    public ItemEditorHomeDataListItemPopularBinding(ConstraintLayout root, ShapeableImageView image,
                                                    MetaTextView title) {
        this.root = root;
        this.image = image;
        this.title = title;
    }

    /**
     * The image is looked up before the title, and id always holds the id of the latest lookup, so
     * the exception names exactly the view that failed. For example, if the image is found but
     * titleText is missing, the message carries the full resource name of titleText. rootView must
     * be a ConstraintLayout, or the cast throws ClassCastException.
     */
    public static ItemEditorHomeDataListItemPopularBinding bind(View rootView) {
        int id;
        id = R.id.shapeableImage;
        ShapeableImageView image = (ShapeableImageView)ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.titleText;
            MetaTextView title = (MetaTextView)ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                return new ItemEditorHomeDataListItemPopularBinding((ConstraintLayout) rootView, image, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemEditorHomeDataListItemPopularBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemEditorHomeDataListItemPopularBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_editor_home_data_list_item_popular, parent, false);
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
