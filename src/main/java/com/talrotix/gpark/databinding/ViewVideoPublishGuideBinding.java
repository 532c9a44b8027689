/*
 * Binds the view_video_publish_guide layout, a ConstraintLayout root with an ImageView and a
 * LinearLayout of text. bind finds the image by publishGuideImage and the text layout by
 * publishGuideTextLayout, returning a binding only if both exist. inflate creates the layout and
 * delegates to bind.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewVideoPublishGuideBinding implements ViewBinding {
    public final ImageView image;
    public final ConstraintLayout rootView;
    public final LinearLayout textLayout;

    /**
     * The image is checked before the text layout, so when both are missing the exception names
     * publishGuideImage.
     */
    public static ViewVideoPublishGuideBinding bind(View rootView) {
        int id = R.id.publishGuideImage;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.publishGuideTextLayout;
            LinearLayout textLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (textLayout != null) {
                return new ViewVideoPublishGuideBinding((ConstraintLayout) rootView, image, textLayout);
            }
        }
        // id holds the id of the lookup that returned null, turned into its resource name for the
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ViewVideoPublishGuideBinding(ConstraintLayout rootView, ImageView image, LinearLayout textLayout) {
        this.rootView = rootView;
        this.image = image;
        this.textLayout = textLayout;
    }

    public static ViewVideoPublishGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters during inflation. The root is attached through
     * addView when attachToParent is true, so parent must then be non-null.
     */
    public static ViewVideoPublishGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_video_publish_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the ConstraintLayout root that bind cast and stored.
     */
    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
