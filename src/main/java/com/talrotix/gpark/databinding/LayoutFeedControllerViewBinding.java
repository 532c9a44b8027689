/*
 * Binds the feed controller layout, a RelativeLayout holding two ImageView children, and exposes
 * them as final fields. Both inflate overloads delegate to bind, which requires both images and
 * throws naming whichever is missing first.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class LayoutFeedControllerViewBinding implements ViewBinding {

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final RelativeLayout rootView;

    public LayoutFeedControllerViewBinding(RelativeLayout rootView, ImageView firstImage,
            ImageView secondImage) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LayoutFeedControllerViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutFeedControllerViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here. Attachment happens through
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_feed_controller_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutFeedControllerViewBinding bind(View rootView) {

        int id;
        missingId:
        {
            id = R.id.firstImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            // Reached only after firstImage was found, so a failure here leaves id at
            // R.id.secondImage for the message below.
            id = R.id.secondImage;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if bind is handed a view that is not a
            // RelativeLayout.
            return new LayoutFeedControllerViewBinding((RelativeLayout) rootView, firstImage,
                    secondImage);
        }
        String missingView = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
