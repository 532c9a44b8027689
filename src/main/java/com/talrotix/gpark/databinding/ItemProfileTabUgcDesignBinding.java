/*
 * Binds item_profile_tab_ugc_design, a SquareFrameLayout root wrapping one ImageView. bind needs
 * only that one child lookup, so it either returns a binding holding a non-null image or throws.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talrotix.gpark.ui.view.SquareFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemProfileTabUgcDesignBinding implements ViewBinding {
    public final SquareFrameLayout rootView;
    public final ImageView clothShapeImage;
    public ItemProfileTabUgcDesignBinding(SquareFrameLayout rootView, ImageView imageView) {
        this.rootView = rootView;
        this.clothShapeImage = imageView;
    }

    @Override
    public SquareFrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemProfileTabUgcDesignBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemProfileTabUgcDesignBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // attach false keeps inflating and attaching as separate steps; only z decides whether
        // viewGroup receives the root.
        View inflate = layoutInflater.inflate(R.layout.item_profile_tab_ugc_design, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemProfileTabUgcDesignBinding bind(View view) {
        // clothShapeImage is the only required child, so it is the only ID that can appear in the
        // exception below.
        int i = R.id.clothShapeImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            // The root cast runs after the lookup succeeds; a root that is not a SquareFrameLayout
            // throws ClassCastException.
            return new ItemProfileTabUgcDesignBinding((SquareFrameLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
