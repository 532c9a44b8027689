/*
 * Wraps a row whose whole layout is a single PreferenceItemView, so the binding exposes only that
 * root and does no child lookups.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrotix.gpark.ui.view.preference.PreferenceItemView;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class AdapterMineItemBinding implements ViewBinding {

    /**
     * The row itself; there are no child fields because the layout has nothing further to bind.
     */
    public final PreferenceItemView rootView;

    public AdapterMineItemBinding(PreferenceItemView rootView) {
        this.rootView = rootView;
    }

    @Override
    public PreferenceItemView getRoot() {
        return this.rootView;
    }

    public static AdapterMineItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    public static AdapterMineItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_mine_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the lookup-based bindings, this one checks null explicitly. A non-null view of
     * another class fails the cast with ClassCastException instead.
     */
    public static AdapterMineItemBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        PreferenceItemView preferenceItemView = (PreferenceItemView) rootView;
        return new AdapterMineItemBinding(preferenceItemView);
    }
}
