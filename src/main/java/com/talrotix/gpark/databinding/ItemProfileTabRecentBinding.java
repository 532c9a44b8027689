/*
 * Binds item_profile_tab_recent, a ConstraintLayout root with an ImageView and two MetaTextViews;
 * as in the friend item, the container field is the root itself. The inflate overloads build the
 * view and pass it to bind. bind resolves the children in order and throws on the first one it
 * cannot find.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemProfileTabRecentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Typed as a plain ImageView, matching the cast in bind, so ShapeableImageView methods can't
     * be reached through this field without a further cast.
     */
    public final ImageView shapeImage;
    /**
     * Same object as rootView, since bind passes the cast root for both arguments.
     */
    public final ConstraintLayout container;
    public final MetaTextView recentFirstText;
    public final MetaTextView recentSecondText;
    public ItemProfileTabRecentBinding(ConstraintLayout rootView, ImageView imageView,
            ConstraintLayout constraintLayout, MetaTextView metaTextView, MetaTextView metaTextView2) {
        this.rootView = rootView;
        this.shapeImage = imageView;
        this.container = constraintLayout;
        this.recentFirstText = metaTextView;
        this.recentSecondText = metaTextView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemProfileTabRecentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemProfileTabRecentBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_profile_tab_recent, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemProfileTabRecentBinding bind(View view) {
        // Lookup order is shapeImage, recentFirstText, recentSecondText; i keeps whichever ID was
        // tried last.
        int i = R.id.shapeImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            // The cast happens only after the image is found; a root of another type throws
            // ClassCastException at this point.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.recentFirstText;
            MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
            if (metaTextView != null) {
                i = R.id.recentSecondText;
                MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                if (metaTextView2 != null) {
                    return new ItemProfileTabRecentBinding((ConstraintLayout) view, imageView,
                            constraintLayout, metaTextView, metaTextView2);
                }
            }
        }
        // If recentFirstText is missing, i is R.id.recentFirstText, recentSecondText is never
        // searched, and the message shows the first text's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
