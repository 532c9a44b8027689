/*
 * Holds typed references to the views of the adapter_simple_select_txt_item layout: a
 * ConstraintLayout root and the MetaTextView with id tv_text. Both inflate overloads load the
 * layout and hand the new view to bind, which can also be called on a view inflated elsewhere.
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

public final class AdapterSimpleSelectTxtItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MetaTextView textView;

    public AdapterSimpleSelectTxtItemBinding(ConstraintLayout rootView, MetaTextView textView) {
        this.root = rootView;
        this.textView = textView;
    }

    /**
     * rootView is cast to ConstraintLayout without a check once tv_text is found, so a root of
     * another type fails with ClassCastException.
     */
    public static AdapterSimpleSelectTxtItemBinding bind(View rootView) {
        int id = R.id.tv_text;
        MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
        if (metaTextView != null) {
            return new AdapterSimpleSelectTxtItemBinding((ConstraintLayout) rootView, metaTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static AdapterSimpleSelectTxtItemBinding inflate(LayoutInflater inflater) {
        // With no parent, no parent's layout params are applied and the new view is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static AdapterSimpleSelectTxtItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View viewInflate = inflater.inflate(R.layout.adapter_simple_select_txt_item, parent, false);
        if (attachToParent) {
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
