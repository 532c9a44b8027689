/*
 * Wraps a layout whose root view is itself a MetaTextView, so no child views are looked up. Both
 * inflate overloads pass the inflated root to bind, which only checks it for null and casts it.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class TabIndicatorProfileUgcDesignBinding implements ViewBinding {
    public final MetaTextView rootView;

    public TabIndicatorProfileUgcDesignBinding(MetaTextView rootView) {
        this.rootView = rootView;
    }

    public static TabIndicatorProfileUgcDesignBinding bind(View rootView) {
        // A null root throws NullPointerException with the message "rootView". A root that is not
        // a MetaTextView throws ClassCastException at the cast.
        if (rootView != null) {
            return new TabIndicatorProfileUgcDesignBinding((MetaTextView) rootView);
        }
        throw new NullPointerException("rootView");
    }

    public static TabIndicatorProfileUgcDesignBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public MetaTextView getRoot() {
        return this.rootView;
    }

    public static TabIndicatorProfileUgcDesignBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the MetaTextView itself, which is
        // what bind casts. Attaching, when requested, happens by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.tab_indicator_profile_ugc_design, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
