/*
 * Wraps item_startup_select_birthday, a layout whose only view is its MetaTextView root, so bind
 * looks up no children and just casts the root after a null check.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ItemStartupSelectBirthdayBinding implements ViewBinding {

    public final MetaTextView root;

    public ItemStartupSelectBirthdayBinding(MetaTextView rootView) {
        this.root = rootView;
    }

    @Override
    public MetaTextView getRoot() {
        return root;
    }

    public static ItemStartupSelectBirthdayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemStartupSelectBirthdayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; addView attaches when requested and throws
        // NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.item_startup_select_birthday, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemStartupSelectBirthdayBinding bind(View rootView) {
        // With no child lookups this check is the only validation; without it a null root would
        // pass the cast and produce a binding holding null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemStartupSelectBirthdayBinding((MetaTextView) rootView);
    }
}
