/*
 * Binds the item_mgs_message layout, whose whole tree is a single MetaTextView root, so no child
 * lookups happen. bind only checks for null and casts, then stores the same view in both root and
 * textView.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.talrotix.gpark.ui.view.MetaTextView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ItemMgsMessageBinding implements ViewBinding {
    public final MetaTextView root;
    public final MetaTextView textView;

    public static ItemMgsMessageBinding bind(View view) {
        // Only a null argument reaches the throw, which carries the fixed message rootView. A
        // non-null root that is not a MetaTextView throws ClassCastException instead.
        if (view != null) {
            MetaTextView metaTextView = (MetaTextView) view;
            // The same reference is passed twice, so textView and getRoot() are one view.
            return new ItemMgsMessageBinding(metaTextView, metaTextView);
        }
        throw new NullPointerException("rootView");
    }

    public static ItemMgsMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public MetaTextView getRoot() {
        return this.root;
    }

    public static ItemMgsMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_mgs_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemMgsMessageBinding(MetaTextView rootView, MetaTextView textView) {
        this.root = rootView;
        this.textView = textView;
    }
}
