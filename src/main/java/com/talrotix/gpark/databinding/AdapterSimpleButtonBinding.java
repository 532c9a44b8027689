/*
 * Holds typed references to the views of the adapter_simple_button layout: its ConstraintLayout
 * root and the MetaTextView with id tv_button. Callers either use one of the inflate overloads,
 * which both end in bind, or pass an already inflated root straight to bind.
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

public final class AdapterSimpleButtonBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MetaTextView textView;

    public AdapterSimpleButtonBinding(ConstraintLayout rootView, MetaTextView textView) {
        this.root = rootView;
        this.textView = textView;
    }

    public static AdapterSimpleButtonBinding bind(View rootView) {
        int id = R.id.tv_button;
        MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
        if (metaTextView != null) {
            return new AdapterSimpleButtonBinding((ConstraintLayout) rootView, metaTextView);
        }
        // Reached only when tv_button is not found under rootView, and the message carries that
        // id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static AdapterSimpleButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static AdapterSimpleButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the new view,
        // while attaching is done in the next step. A true attachToParent therefore needs a
        // non-null parent.
        View viewInflate = inflater.inflate(R.layout.adapter_simple_button, parent, false);
        if (attachToParent) {
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
