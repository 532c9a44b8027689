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

/**
 * Binding for providerCreatorUgcLabelList; bind guarantees all four child views are non-null.
 */
public final class ProviderCreatorUgcLabelListBinding implements ViewBinding {
    public final ImageView imageView;
    public final WrapRecyclerView labelList;
    public final MetaTextView labelTitleView;
    public final RelativeLayout root;
    public final View titleDivider;

    public ProviderCreatorUgcLabelListBinding(RelativeLayout relativeLayout, ImageView imageView2, WrapRecyclerView recyclerView, MetaTextView textView, View view) {
        this.root = relativeLayout;
        this.imageView = imageView2;
        this.labelList = recyclerView;
        this.labelTitleView = textView;
        this.titleDivider = view;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    public static ProviderCreatorUgcLabelListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating with attachToRoot false keeps the returned view the layout root rather than
     * viewGroup; addView needs a non-null viewGroup when z is true.
     */
    public static ProviderCreatorUgcLabelListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.provider_creator_ugc_label_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ProviderCreatorUgcLabelListBinding bind(View view) {
        int i = R.id.labelImageId;
        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView2 != null) {
            // Later lookups reuse i2; if the image lookup fails, i still holds labelImageId and
            // the message names that view.
            int i2 = R.id.recyclerViewId;
            WrapRecyclerView wrapRecyclerView = (WrapRecyclerView) ViewBindings.findChildViewById(view, i2);
            if (wrapRecyclerView != null) {
                i2 = R.id.metaTextId;
                MetaTextView textView = (MetaTextView) ViewBindings.findChildViewById(view, i2);
                if (textView != null) {
                    i2 = R.id.labelDividerId;
                    View findViewById = ViewBindings.findChildViewById(view, i2);
                    if (findViewById != null) {
                        return new ProviderCreatorUgcLabelListBinding((RelativeLayout) view, imageView2, wrapRecyclerView, textView, findViewById);
                    }
                    // Each failure branch copies the id that was just searched into i before the
                    // shared throw below.
                    i = i2;
                } else {
                    i = i2;
                }
            } else {
                i = i2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
