/*
 * Binds one tab of the game bottom tab bar, keeping its icon, label text and indicator view
 * together with the ConstraintLayout root. inflate builds the tab and calls bind. bind resolves
 * the three children in order and throws if any of them is absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterGameBottomTabBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView icon;
    public final View indicator;
    public final TextView labelText;

    public AdapterGameBottomTabBinding(ConstraintLayout rootView2, ImageView icon2, TextView labelText2, View indicator2) {
        this.rootView = rootView2;
        this.icon = icon2;
        this.labelText = labelText2;
        this.indicator = indicator2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AdapterGameBottomTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view. addView does so when attachToParent is true, which
     * requires a non-null parent.
     */
    public static AdapterGameBottomTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_game_bottom_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run icon, labelText, indicator. The id variable tracks the current lookup, so the
     * exception names exactly the view that was not found.
     */
    public static AdapterGameBottomTabBinding bind(View rootView2) {
        int id = R.id.icon;
        ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
        if (icon2 != null) {
            id = R.id.labelText;
            TextView labelText2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
            if (labelText2 != null) {
                id = R.id.indicator;
                // indicator is typed as a plain View, so any view type with this id satisfies the
                // binding.
                View indicator2 = ViewBindings.findChildViewById(rootView2, id);
                if (indicator2 != null) {
                    return new AdapterGameBottomTabBinding((ConstraintLayout) rootView2, icon2, labelText2, indicator2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
