/*
 * Binds a layout that is a single MetaTextView with no children, so the root and text fields refer
 * to the same view object.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ItemEpoxyTvBinding implements ViewBinding {
    public final MetaTextView root;
    public final MetaTextView text;

    public ItemEpoxyTvBinding(MetaTextView root, MetaTextView text) {
        this.root = root;
        this.text = text;
    }

    /**
     * No child lookups are needed here. A null root is rejected with a NullPointerException whose
     * message is "rootView", and a root that is not a MetaTextView fails the cast with
     * ClassCastException.
     */
    public static ItemEpoxyTvBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            MetaTextView textView = (MetaTextView)rootView;
            // Because the same view is passed twice, root and text are interchangeable, and any
            // change made through one is visible through the other.
            return new ItemEpoxyTvBinding(textView, textView);
        }
    }

    public static ItemEpoxyTvBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemEpoxyTvBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_epoxy_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public MetaTextView getRoot() {
        return root;
    }
}
