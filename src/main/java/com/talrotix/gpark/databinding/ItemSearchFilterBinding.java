/*
 * Binds the item_search_filter layout, a ConstraintLayout holding a RecyclerView and a title
 * TextView, into one object with final public fields. inflate creates the views and delegates to
 * bind, which resolves each child by id in field order and stops at the first one that is missing.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemSearchFilterBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public ItemSearchFilterBinding(ConstraintLayout rootView,
                                   RecyclerView recyclerView,
                                   TextView titleText) {
        this.root = rootView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemSearchFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSearchFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent provide layout params while the optional
        // addView decides attachment; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.item_search_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSearchFilterBinding bind(View rootView) {
        // The single id variable is reused for each lookup, so the error message names the child
        // that failed.
        int id;
        RecyclerView recyclerView;
        TextView titleText;
        id = R.id.recyclerView;
        recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            String msg = "Missing required view with ID: ";
            msg += rootView.getResources().getResourceName(id);
            throw new NullPointerException(msg);
        }
        id = R.id.titleText;
        titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            String msg = "Missing required view with ID: ";
            msg += rootView.getResources().getResourceName(id);
            throw new NullPointerException(msg);
        }
        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        return new ItemSearchFilterBinding((ConstraintLayout) rootView, recyclerView, titleText);
    }
}
