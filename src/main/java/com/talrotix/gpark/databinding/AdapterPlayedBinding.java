/*
 * Binds a played-item row with a cover image, a GameLoadingView and a title label under a
 * ConstraintLayout root. inflate passes the new row to bind, which resolves the three children in
 * order and throws a NullPointerException naming the first absent id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.GameLoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterPlayedBinding implements ViewBinding {
    /**
     * Filled from item_image in bind.
     */
    public final ImageView coverImage;
    public final GameLoadingView loadingView;

    public final ConstraintLayout rootView;
    /**
     * Filled from label_text in bind, not from an id named after titles.
     */
    public final MetaTextView titleText;

    public AdapterPlayedBinding(ConstraintLayout rootView, ImageView coverImage, GameLoadingView loadingView, MetaTextView titleText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.loadingView = loadingView;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AdapterPlayedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it.
     */
    public static AdapterPlayedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_played, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterPlayedBinding bind(View rootView) {
        // Keeps the failing id so one throw serves all three checks. For example, a missing
        // loading_view stores R.id.loading_view after the cover lookup has succeeded.
        int i;
        int id = R.id.item_image;
        ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (coverImage == null) {
            i = id;
        } else {
            int loadingViewId = R.id.loading_view;
            GameLoadingView loadingView = (GameLoadingView) ViewBindings.findChildViewById(rootView, loadingViewId);
            if (loadingView == null) {
                i = loadingViewId;
            } else {
                int titleTextId = R.id.label_text;
                MetaTextView titleText = (MetaTextView) ViewBindings.findChildViewById(rootView, titleTextId);
                if (titleText == null) {
                    i = titleTextId;
                } else {
                    // The cast requires the root to be a ConstraintLayout, or a ClassCastException
                    // is thrown.
                    return new AdapterPlayedBinding((ConstraintLayout) rootView, coverImage, loadingView, titleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
