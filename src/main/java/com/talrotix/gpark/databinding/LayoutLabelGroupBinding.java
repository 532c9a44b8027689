/*
 * Binds the label group layout, a LinearLayout root with a single required ImageView child exposed
 * as labelIcon. Inflating a new tree and binding an existing view both end in bind.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class LayoutLabelGroupBinding implements ViewBinding {

    public final ImageView labelIcon;

    public final LinearLayout rootView;

    public LayoutLabelGroupBinding(LinearLayout rootView, ImageView labelIcon) {
        this.rootView = rootView;
        this.labelIcon = labelIcon;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutLabelGroupBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root receives no parent layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    public static LayoutLabelGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_label_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutLabelGroupBinding bind(View rootView) {

        int id;
        missingId:
        {
            id = R.id.labelIcon;
            // The search covers the views below rootView. If labelIcon is missing, the block is
            // left and the exception names R.id.labelIcon.
            ImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
            if (labelIcon == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout.
            return new LayoutLabelGroupBinding((LinearLayout) rootView, labelIcon);
        }
        String missingView = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
