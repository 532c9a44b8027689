/*
 * Binds the item_profile_library_tab layout, whose root is a single MetaTextView with no children
 * to look up.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ItemProfileLibraryTabBinding implements ViewBinding {
    public final MetaTextView rootText;

    public ItemProfileLibraryTabBinding(MetaTextView rootText) {
        this.rootText = rootText;
    }

    /**
     * Unlike the bindings with children, this rejects a null root explicitly before the cast; a
     * root of another type throws ClassCastException.
     */
    public static ItemProfileLibraryTabBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        MetaTextView metaTextView = (MetaTextView) rootView;
        return new ItemProfileLibraryTabBinding(metaTextView);
    }

    public static ItemProfileLibraryTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so the returned root is the text view itself, then added to
     * parent only when attachToParent is true.
     */
    public static ItemProfileLibraryTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_profile_library_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public MetaTextView getRoot() {
        return this.rootText;
    }
}
