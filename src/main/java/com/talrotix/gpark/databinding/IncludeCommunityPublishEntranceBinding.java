/*
 * Connects the include_community_publish_entrance layout, whose root is a ShadowLayout, to an
 * ImageView and one untyped View. Both inflate overloads lead to bind. bind throws a
 * NullPointerException naming the first missing id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class IncludeCommunityPublishEntranceBinding implements ViewBinding {
    /**
     * This field is kept as a plain View, so the layout may use any view type for
     * publishEntranceView.
     */
    public final View publishView;
    public final ImageView imageView;
    public final ShadowLayout root;

    public IncludeCommunityPublishEntranceBinding(ShadowLayout root, ImageView imageView, View publishView) {
        this.root = root;
        this.imageView = imageView;
        this.publishView = publishView;
    }

    @Override
    public ShadowLayout getRoot() {
        return root;
    }

    public static IncludeCommunityPublishEntranceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so bind receives the layout root. parent must be non-null when
     * attachToParent is true.
     */
    public static IncludeCommunityPublishEntranceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.include_community_publish_entrance, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static IncludeCommunityPublishEntranceBinding bind(View view) {
        int viewId = R.id.publishEntranceImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (imageView != null) {
            viewId = R.id.publishEntranceView;
            // No cast follows this lookup, so only the null check can fail for this view.
            View publishView = ViewBindings.findChildViewById(view, viewId);
            if (publishView != null) {
                // The root is cast to ShadowLayout, so the layout's top element must be one or a
                // ClassCastException follows.
                return new IncludeCommunityPublishEntranceBinding((ShadowLayout) view, imageView, publishView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
