/*
 * Wraps the view tree inflated from the item_profile_maps layout and exposes its seven required
 * children as typed final fields. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind
 * resolves every child by ID before the constructor runs, so any binding it returns holds non-null
 * references. A layout missing any of them fails with a NullPointerException that names the first
 * missing ID.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.FlowLayout;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemProfileMapsBinding implements ViewBinding {
    /**
     * The ConstraintLayout that bind received; getRoot returns it so callers can attach or recycle
     * the whole item as one view.
     */
    public final ConstraintLayout rootView;
    public final FlowLayout flowLayout;
    public final ShapeableImageView shapeImage;
    public final ImageView imageView;
    public final MetaTextView firstText;
    public final MetaTextView secondText;
    public final View firstDivider;
    public final View secondDivider;
    /**
     * Only stores references and does no lookup or null checks, so code that skips bind must pass
     * views that really come from this layout.
     */
    public ItemProfileMapsBinding(ConstraintLayout rootView, FlowLayout flowLayout,
            ShapeableImageView shapeableImageView, ImageView imageView,
            MetaTextView metaTextView, MetaTextView metaTextView2, View view,
            View view2) {
        this.rootView = rootView;
        this.flowLayout = flowLayout;
        this.shapeImage = shapeableImageView;
        this.imageView = imageView;
        this.firstText = metaTextView;
        this.secondText = metaTextView2;
        this.firstDivider = view;
        this.secondDivider = view2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemProfileMapsBinding inflate(LayoutInflater layoutInflater) {
        // Passes no parent and no attach, so the root comes back detached, and with no parent its
        // XML layout_* attributes produce no LayoutParams.
        return inflate(layoutInflater, null, false);
    }

    public static ItemProfileMapsBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // The parent is given only so LayoutInflater can build LayoutParams for the root;
        // attaching is left to the explicit addView below.
        View inflate = layoutInflater.inflate(R.layout.item_profile_maps, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemProfileMapsBinding bind(View view) {
        // i always holds the ID being looked up, so when a lookup returns null the exception at
        // the end can name exactly that view.
        int i = R.id.flowLayout;
        // Lookups run in a fixed order and stop at the first miss; if firstText is absent, i is
        // R.id.firstText and secondText and both dividers are never searched.
        FlowLayout flowLayout = (FlowLayout) ViewBindings.findChildViewById(view, i);
        if (flowLayout != null) {
            i = R.id.shapeImage;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
            if (shapeableImageView != null) {
                i = R.id.imageView;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.firstText;
                    MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                    if (metaTextView != null) {
                        i = R.id.secondText;
                        MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                        if (metaTextView2 != null) {
                            i = R.id.firstDivider;
                            View findViewById = ViewBindings.findChildViewById(view, i);
                            if (findViewById != null) {
                                i = R.id.secondDivider;
                                View findViewById2 = ViewBindings.findChildViewById(view, i);
                                if (findViewById2 != null) {
                                    // Every child was found; the cast of the root throws
                                    // ClassCastException if the layout's root is not a
                                    // ConstraintLayout.
                                    return new ItemProfileMapsBinding((ConstraintLayout) view,
                                            flowLayout, shapeableImageView, imageView,
                                            metaTextView, metaTextView2, findViewById, findViewById2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the integer ID into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
