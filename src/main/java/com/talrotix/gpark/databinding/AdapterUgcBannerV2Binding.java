/*
 * Wraps the adapter_ugc_banner_v2 layout, whose root view is itself the banner image, so bind does
 * no child lookup. It casts the given view to ShapeableImageView and stores that one object in
 * both root and bannerImage.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class AdapterUgcBannerV2Binding implements ViewBinding {

    public final ShapeableImageView bannerImage;

    public final ShapeableImageView root;

    public AdapterUgcBannerV2Binding(ShapeableImageView root, ShapeableImageView bannerImage) {
        this.root = root;
        this.bannerImage = bannerImage;
    }

    /**
     * A null rootView throws NullPointerException with the message "rootView". A non-null view
     * that is not a ShapeableImageView fails with ClassCastException at the cast.
     */
    public static AdapterUgcBannerV2Binding bind(View rootView) {
        if (rootView != null) {
            ShapeableImageView shapeableImageView = (ShapeableImageView) rootView;
            return new AdapterUgcBannerV2Binding(shapeableImageView, shapeableImageView);
        }
        throw new NullPointerException("rootView");
    }

    public static AdapterUgcBannerV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ShapeableImageView getRoot() {
        return this.root;
    }

    public static AdapterUgcBannerV2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent.
        View viewInflate = inflater.inflate(R.layout.adapter_ugc_banner_v2, parent, false);
        if (attachToParent) {
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
