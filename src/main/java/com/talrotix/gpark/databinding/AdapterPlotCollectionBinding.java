/*
 * Binds a row that nests a RecyclerView inside a ConstraintLayout root. inflate creates the row
 * and bind looks up the single RecyclerView, throwing a NullPointerException with its resource
 * name if it is absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterPlotCollectionBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;

    public AdapterPlotCollectionBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AdapterPlotCollectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true; it also supplies LayoutParams for the
     * inflated root.
     */
    public static AdapterPlotCollectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_plot_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterPlotCollectionBinding bind(View rootView) {
        int id = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        // There is only one required child, so its id goes straight into the message with no
        // tracking variable.
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        return new AdapterPlotCollectionBinding((ConstraintLayout) rootView, recyclerView);
    }
}
