/*
 * Binds the provider_creator_ugc_label_list layout: a RelativeLayout root with an ImageView, a
 * WrapRecyclerView label list, a MetaTextView title and a divider view. inflate always routes
 * through bind, which searches four ids in sequence and stops at the first miss. On a miss it
 * throws a NullPointerException built from that id's resource name, so every field of a returned
 * binding is non-null.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.WrapRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ProviderCreatorUgcLabelListBinding implements ViewBinding {
    public final ImageView imageView;
    public final WrapRecyclerView labelList;
    public final MetaTextView labelTitleView;
    public final RelativeLayout root;
    /**
     * Typed only as View, so no widget-specific methods are available on the divider without a
     * cast.
     */
    public final View titleDivider;

    public ProviderCreatorUgcLabelListBinding(RelativeLayout root, ImageView imageView, WrapRecyclerView labelList, MetaTextView labelTitleView, View titleDivider) {
        this.root = root;
        this.imageView = imageView;
        this.labelList = labelList;
        this.labelTitleView = labelTitleView;
        this.titleDivider = titleDivider;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    public static ProviderCreatorUgcLabelListBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, the view is inflated without parent-generated layout
        // params and is left unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false keeps the returned view the layout root rather than
     * parent; addView needs a non-null parent when attachToParent is true.
     */
    public static ProviderCreatorUgcLabelListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflatedView = inflater.inflate(R.layout.provider_creator_ugc_label_list, parent, false);
        if (attachToParent) {
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    /**
     * The lookup order is labelImageId, recyclerViewId, metaTextId, labelDividerId; each view must
     * be found before the next is searched.
     */
    public static ProviderCreatorUgcLabelListBinding bind(View view) {
        int id = R.id.labelImageId;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            // Later lookups reuse lookupId; if the image lookup fails, id still holds labelImageId
            // and the message names that view.
            int lookupId = R.id.recyclerViewId;
            WrapRecyclerView labelList = (WrapRecyclerView) ViewBindings.findChildViewById(view, lookupId);
            if (labelList != null) {
                lookupId = R.id.metaTextId;
                MetaTextView labelTitleView = (MetaTextView) ViewBindings.findChildViewById(view, lookupId);
                if (labelTitleView != null) {
                    lookupId = R.id.labelDividerId;
                    View titleDivider = ViewBindings.findChildViewById(view, lookupId);
                    if (titleDivider != null) {
                        // The root cast throws ClassCastException if the passed view is not a
                        // RelativeLayout, even after every child was found.
                        return new ProviderCreatorUgcLabelListBinding((RelativeLayout) view, imageView, labelList, labelTitleView, titleDivider);
                    }
                    // Each failure branch copies lookupId, the id just searched, into id before the
                    // shared throw below.
                    id = lookupId;
                } else {
                    id = lookupId;
                }
            } else {
                id = lookupId;
            }
        }
        // getResourceName returns the full package:type/entry name, so the message carries more
        // than the bare id name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
