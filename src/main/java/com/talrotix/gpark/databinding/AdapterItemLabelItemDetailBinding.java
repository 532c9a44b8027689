/*
 * Binds a label detail item: a RelativeLayout root holding a ShapeableImageView and a TextView.
 * inflate builds the tree and hands the root to bind. bind finds both children by ID and then
 * constructs the binding. If a child is missing, bind throws a NullPointerException naming the
 * first ID it failed on.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterItemLabelItemDetailBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Resolved in bind from the view with ID labelImage.
     */
    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final TextView label;

    public AdapterItemLabelItemDetailBinding(@NonNull RelativeLayout rootView,
                                             @NonNull ShapeableImageView image, @NonNull TextView label) {
        this.rootView = rootView;
        this.image = image;
        this.label = label;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemLabelItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply LayoutParams for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterItemLabelItemDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. A non-null parent still provides the LayoutParams for
        // the root's layout attributes.
        View root = inflater.inflate(R.layout.adapter_item_label_item_detail, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterItemLabelItemDetailBinding bind(@NonNull View rootView) {

        // Keeps the last ID tried, so that after a break the exception can report it.
        int id;
        missingId:
        {
            // The image field is looked up under labelImage, so a failure here is reported as
            // labelImage rather than image.
            id = R.id.labelImage;
            ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The cast to RelativeLayout comes last. A root of another type fails with
            // ClassCastException only after both children were found.
            return new AdapterItemLabelItemDetailBinding((RelativeLayout) rootView, image, label);
        }
        // Reached only through a break; id then holds the ID of the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
