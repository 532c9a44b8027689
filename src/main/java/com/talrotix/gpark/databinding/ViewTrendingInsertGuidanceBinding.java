/*
 * Binds the view_trending_insert_guidance layout: a ConstraintLayout root holding a mask view, an
 * inner guidance layout, three images, a title and a description. bind resolves the seven children
 * by id in that order and throws on the first missing one. The inflate overloads create the layout
 * and delegate to bind, and getRoot hands back the outer root for placement.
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

public final class ViewTrendingInsertGuidanceBinding implements ViewBinding {
    public final MetaTextView guidanceDescription;
    public final ImageView guidanceFirstImage;
    /**
     * Inner ConstraintLayout found by id. It is distinct from rootView, which is the layout's
     * outer root.
     */
    public final ConstraintLayout guidanceLayout;
    public final View guidanceMask;
    public final ImageView guidanceSecondImage;
    public final ImageView guidanceThirdImage;
    public final MetaTextView guidanceTitle;
    public final ConstraintLayout rootView;

    /**
     * Lookups run in order: mask, inner layout, first, second and third image, title, description.
     * All seven must be present before the binding is built, and rootView must be a
     * ConstraintLayout for the final cast.
     */
    public static ViewTrendingInsertGuidanceBinding bind(View rootView) {
        // id is updated before each lookup so the failure path below can report which child was
        // missing.
        int id = R.id.guidanceMask;
        View guidanceMask = ViewBindings.findChildViewById(rootView, id);
        if (guidanceMask != null) {
            id = R.id.guidanceLayout;
            ConstraintLayout guidanceLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (guidanceLayout != null) {
                id = R.id.guidanceFirstImage;
                ImageView guidanceFirstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (guidanceFirstImage != null) {
                    id = R.id.guidanceSecondImage;
                    ImageView guidanceSecondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (guidanceSecondImage != null) {
                        id = R.id.guidanceThirdImage;
                        ImageView guidanceThirdImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (guidanceThirdImage != null) {
                            id = R.id.guidanceTitle;
                            MetaTextView guidanceTitle = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                            if (guidanceTitle != null) {
                                id = R.id.guidanceDescription;
                                MetaTextView guidanceDescription = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                if (guidanceDescription != null) {
                                    return new ViewTrendingInsertGuidanceBinding((ConstraintLayout) rootView, guidanceMask, guidanceLayout, guidanceFirstImage, guidanceSecondImage, guidanceThirdImage, guidanceTitle, guidanceDescription);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. With guidanceThirdImage missing, for instance, id
        // still equals that id and its resource name is appended to the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Stores the views as given with no null checks; bind calls it only after every lookup
     * succeeded.
     */
    public ViewTrendingInsertGuidanceBinding(ConstraintLayout rootView, View guidanceMask, ConstraintLayout guidanceLayout, ImageView guidanceFirstImage, ImageView guidanceSecondImage, ImageView guidanceThirdImage, MetaTextView guidanceTitle, MetaTextView guidanceDescription) {
        this.rootView = rootView;
        this.guidanceMask = guidanceMask;
        this.guidanceLayout = guidanceLayout;
        this.guidanceFirstImage = guidanceFirstImage;
        this.guidanceSecondImage = guidanceSecondImage;
        this.guidanceThirdImage = guidanceThirdImage;
        this.guidanceTitle = guidanceTitle;
        this.guidanceDescription = guidanceDescription;
    }

    /**
     * Inflates with no parent and no attachment.
     */
    public static ViewTrendingInsertGuidanceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated against parent for its layout parameters but not attached by the
     * inflater. It is added only when attachToParent is true, which then needs a non-null parent.
     */
    public static ViewTrendingInsertGuidanceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_trending_insert_guidance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the outer root, not guidanceLayout.
     */
    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
