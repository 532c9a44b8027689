/*
 * Binds header_search_history, a ConstraintLayout row with one required icon image exposed as
 * iconView; inflate builds the row and bind rejects it if the icon is missing.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class HeaderSearchHistoryBinding implements ViewBinding {
    public final ImageView iconView;
    public final ConstraintLayout rootView;

    public HeaderSearchHistoryBinding(ConstraintLayout constraintLayout, ImageView imageView) {
        this.rootView = constraintLayout;
        this.iconView = imageView;
    }

    public static HeaderSearchHistoryBinding bind(View view) {
        // The child ID is historyIconView while the field is iconView, and a layout without that
        // ID makes bind throw with its resource name.
        int i = R.id.historyIconView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            return new HeaderSearchHistoryBinding((ConstraintLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static HeaderSearchHistoryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * When z is false the row is returned detached, though still given viewGroup's layout params
     * if one is passed; when z is true, viewGroup must be non-null.
     */
    public static HeaderSearchHistoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.header_search_history, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
