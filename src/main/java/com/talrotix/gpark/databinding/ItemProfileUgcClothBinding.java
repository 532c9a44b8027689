/*
 * Binds item_profile_ugc_cloth, a FrameLayout root with two ImageViews. Both inflate overloads end
 * in bind. bind looks up firstImage and then clothShapeImage, and constructs the binding only when
 * both exist.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemProfileUgcClothBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView firstImage;
    /**
     * Both image fields share the ImageView type, so swapping their IDs in the layout would still
     * pass the casts; only the IDs tell them apart.
     */
    public final ImageView clothShapeImage;
    public ItemProfileUgcClothBinding(FrameLayout rootView, ImageView imageView,
            ImageView imageView2) {
        this.rootView = rootView;
        this.firstImage = imageView;
        this.clothShapeImage = imageView2;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemProfileUgcClothBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemProfileUgcClothBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_profile_ugc_cloth, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemProfileUgcClothBinding bind(View view) {
        // If firstImage is missing, the second lookup is skipped and i still holds R.id.firstImage
        // for the message.
        int i = R.id.firstImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.clothShapeImage;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                // The root is cast to FrameLayout last, after both images are found; any other
                // root type throws ClassCastException here.
                return new ItemProfileUgcClothBinding((FrameLayout) view, imageView,
                        imageView2);
            }
        }
        // Reached after either lookup fails; the message names the ID that i held at that moment.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
