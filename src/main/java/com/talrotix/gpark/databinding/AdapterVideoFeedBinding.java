/*
 * Binds the adapter_video_feed layout, which combines an included widgets layout with a cover
 * ImageView under a ConstraintLayout root. bind finds the include by id and hands that view to
 * IncludeVideoFeedWidgetsBinding.bind. The nested binding is therefore built from the included
 * layout's own root before iv_cover is resolved.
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

public final class AdapterVideoFeedBinding implements ViewBinding {
    public final ImageView image;
    public final ConstraintLayout root;
    /**
     * widgets holds the nested binding made for the include_widgets view, not a view itself.
     */
    public final IncludeVideoFeedWidgetsBinding widgets;

    public AdapterVideoFeedBinding(ConstraintLayout rootView, IncludeVideoFeedWidgetsBinding widgets, ImageView image) {
        this.root = rootView;
        this.widgets = widgets;
        this.image = image;
    }

    public static AdapterVideoFeedBinding bind(View rootView) {
        int id = R.id.include_widgets;
        // If include_widgets is missing, the exception names include_widgets and iv_cover is never
        // looked up.
        View viewFindChildViewById = ViewBindings.findChildViewById(rootView, id);
        if (viewFindChildViewById != null) {
            IncludeVideoFeedWidgetsBinding includeVideoFeedWidgetsBindingBind = IncludeVideoFeedWidgetsBinding.bind(viewFindChildViewById);
            id = R.id.iv_cover;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                return new AdapterVideoFeedBinding((ConstraintLayout) rootView, includeVideoFeedWidgetsBindingBind, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static AdapterVideoFeedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static AdapterVideoFeedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null. bind receives the inflated view, not
        // the parent.
        View viewInflate = inflater.inflate(R.layout.adapter_video_feed, parent, false);
        if (attachToParent) {
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
