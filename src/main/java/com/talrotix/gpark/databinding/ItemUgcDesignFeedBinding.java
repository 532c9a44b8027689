/*
 * Binds the item_ugc_design_feed layout: a ConstraintLayout root with a cover image, an extra
 * image and three meta text views for title, author and count. Inflation always ends in the
 * three-argument inflate, which builds the views detached, adds them to the parent if requested,
 * and passes the root to bind. bind fills the fields only when every required child is present, so
 * a binding it returns has no null field.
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

public final class ItemUgcDesignFeedBinding implements ViewBinding {
    public final MetaTextView countText;
    public final ImageView coverImage;

    
    public final MetaTextView titleText;
    public final MetaTextView authorText;

    public final ImageView extraImage;
    /**
     * Root view that bind casts to ConstraintLayout; getRoot returns it as-is.
     */
    public final ConstraintLayout rootView;

    /**
     * Assigns the views as given; unlike bind it does not check for null.
     */
    public ItemUgcDesignFeedBinding(ConstraintLayout rootView, ImageView coverImage, ImageView extraImage, MetaTextView titleText, MetaTextView authorText, MetaTextView countText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.extraImage = extraImage;
        this.titleText = titleText;
        this.authorText = authorText;
        this.countText = countText;
    }

    /**
     * Requires five child views, checked in a fixed order. A failure message reports the resource
     * name of the id searched.
     */
    public static ItemUgcDesignFeedBinding bind(View view) {
        // The order is coverImage, extraImage, titleText, authorText, countText. id is overwritten
        // before each lookup, so after a failure it still names the view that was missing; for
        // example, a layout without countText passes four checks and reports R.id.countText.
        int id = R.id.coverImage;
        ImageView coverImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (coverImage != null) {
            id = R.id.extraImage;
            ImageView extraImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (extraImage != null) {
                id = R.id.titleText;
                MetaTextView titleText = (MetaTextView) ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = R.id.authorText;
                    MetaTextView authorText = (MetaTextView) ViewBindings.findChildViewById(view, id);
                    if (authorText != null) {
                        id = R.id.countText;
                        MetaTextView countText = (MetaTextView) ViewBindings.findChildViewById(view, id);
                        if (countText != null) {
                            // The root cast comes after all five lookups, so a root of another
                            // type raises ClassCastException here instead of the missing-view
                            // exception.
                            return new ItemUgcDesignFeedBinding((ConstraintLayout) view, coverImage, extraImage, titleText, authorText, countText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Delegates with a null parent and no attachment.
     */
    public static ItemUgcDesignFeedBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The inflater is never asked to attach, because it would then return viewGroup and bind would
     * search the parent; the item is added with addView instead, which needs a non-null viewGroup
     * when attachToParent is true.
     */
    public static ItemUgcDesignFeedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_ugc_design_feed, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
