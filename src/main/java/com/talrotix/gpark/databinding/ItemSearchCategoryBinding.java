/*
 * Holds typed references to the item_search_category layout: a FrameLayout root with one TextView
 * label. Both inflate overloads build the tree and pass it to bind, which looks the label up by id
 * and throws rather than return a binding without it.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemSearchCategoryBinding implements ViewBinding {

    public final FrameLayout root;

    public final TextView label;

    public ItemSearchCategoryBinding(FrameLayout rootView, TextView label) {
        this.root = rootView;
        this.label = label;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ItemSearchCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSearchCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so parent only supplies layout params and addView
        // below does the attaching; attachToParent true with a null parent throws
        // NullPointerException there.
        View root = inflater.inflate(R.layout.item_search_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSearchCategoryBinding bind(View rootView) {
        int id;
        TextView label;
        id = R.id.label;
        // A missing label throws NullPointerException naming its resource, so bind never returns a
        // binding with a null label.
        label = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (label == null) {
            String msg = "Missing required view with ID: ";
            msg += rootView.getResources().getResourceName(id);
            throw new NullPointerException(msg);
        }
        return new ItemSearchCategoryBinding((FrameLayout) rootView, label);
    }
}
