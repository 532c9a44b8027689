/*
 * Wraps the inflated list status layout and exposes its six required child views as final fields,
 * so callers can reach them directly. Both inflate overloads end in bind. bind looks up each child
 * by id in a fixed order and either returns a fully populated binding or throws, so a returned
 * binding never holds a null child. The root itself must be a FrameLayout, because bind casts it
 * to one.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import resources.BindingLayoutIds;

public final class ViewListStatusLayoutBinding implements ViewBinding {
    public final ImageView closeImage;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout emptyLayout;
    public final FrameLayout root;
    public final ImageView statusImage;
    public final MetaTextView subtitleText;
    public final MetaTextView titleText;

    /**
     * Parameters are positional and follow the lookup order in bind rather than the field
     * declaration order. Adding or removing a view means changing both this signature and the
     * single call in bind.
     */
    public ViewListStatusLayoutBinding(FrameLayout frameLayout, ImageView imageView, ImageView imageView2, MetaTextView metaTextView, MetaTextView metaTextView2, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2) {
        this.root = frameLayout;
        this.statusImage = imageView;
        this.closeImage = imageView2;
        this.titleText = metaTextView;
        this.subtitleText = metaTextView2;
        this.contentLayout = constraintLayout;
        this.emptyLayout = constraintLayout2;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent and without attaching. The returned root therefore gets no layout
     * params from a parent, and the caller must add it somewhere.
     */
    public static ViewListStatusLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot set to false and is only added by hand when
     * z is true. The parent is passed so the inflater can build layout params for it. When z is
     * true, viewGroup must be non-null.
     */
    public static ViewListStatusLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(BindingLayoutIds.viewListStatusLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each lookup stores its id in i before searching, so when a child is missing, i still holds
     * that id. For example, if the status image is found but the close image is not, the exception
     * message names the listStatusClose resource.
     */
    public static ViewListStatusLayoutBinding bind(View view) {
        int i = R.id.listStatusImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.listStatusClose;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = R.id.listStatusTitle;
                MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                if (metaTextView != null) {
                    i = R.id.listStatusSubtitle;
                    MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                    if (metaTextView2 != null) {
                        i = R.id.listStatusContent;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                        if (constraintLayout != null) {
                            i = R.id.listStatusEmpty;
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                            if (constraintLayout2 != null) {
                                // The root is cast to FrameLayout only here, after all six
                                // children have been found.
                                return new ViewListStatusLayoutBinding((FrameLayout) view, imageView, imageView2, metaTextView, metaTextView2, constraintLayout, constraintLayout2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
