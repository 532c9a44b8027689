/*
 * Inflates the include_label_list layout, or takes a root that is already inflated, and holds its
 * image view, WrapRecyclerView and label view beside the RelativeLayout root. Both inflate
 * overloads end in bind. Every instance therefore comes from a lookup in which all three children
 * were found. A missing child stops creation with an exception, so no field is left null.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talrotix.gpark.ui.view.WrapRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class IncludeLabelListBinding implements ViewBinding {
    public final ImageView imageView;
    public final View labelView;
    public final RelativeLayout rootLayout;
    public final WrapRecyclerView recyclerView;

    public IncludeLabelListBinding(RelativeLayout rootView, ImageView imageView, WrapRecyclerView recyclerView, View labelView) {
        this.rootLayout = rootView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.labelView = labelView;
    }

    @Override // bindings.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    public static IncludeLabelListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IncludeLabelListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params that suit it.
        // Attaching happens separately below, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.include_label_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IncludeLabelListBinding bind(View rootView) {
        // i is reassigned before each lookup, so when a check fails the exception names the first
        // missing child in the order image, recycler, label.
        int i = R.id.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            i = R.id.recyclerView;
            WrapRecyclerView recyclerView = (WrapRecyclerView) ViewBindings.findChildViewById(rootView, i);
            if (recyclerView != null) {
                i = R.id.labelView;
                View labelView = ViewBindings.findChildViewById(rootView, i);
                if (labelView != null) {
                    // The root is cast only after all three children are found, so a root of
                    // another type throws ClassCastException, not the missing-view exception.
                    return new IncludeLabelListBinding((RelativeLayout) rootView, imageView, recyclerView, labelView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
