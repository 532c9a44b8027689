/*
 * Binds a section title row holding one MetaTextView under a ConstraintLayout root. inflate
 * creates the row and bind looks up the label, throwing a NullPointerException with the resource
 * name if it is absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterPlotFriendTitleBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    /**
     * Filled from header_text in bind.
     */
    public final MetaTextView titleText;

    public AdapterPlotFriendTitleBinding(ConstraintLayout rootView, MetaTextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AdapterPlotFriendTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it.
     */
    public static AdapterPlotFriendTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_plot_friend_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterPlotFriendTitleBinding bind(View rootView) {
        int id = R.id.header_text;
        MetaTextView titleText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
        // A single required child, so the id is thrown directly rather than tracked.
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        return new AdapterPlotFriendTitleBinding((ConstraintLayout) rootView, titleText);
    }
}
