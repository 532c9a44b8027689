/*
 * Holds typed references to the views of the provider_creator_list_title_card layout, whose root
 * is a RelativeLayout that contains a WrapRecyclerView and two MetaTextViews. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order. bind either builds the
 * binding or throws, naming the first view it could not find. The fields are final and set once by
 * the constructor, so each binding describes one inflated view tree.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.WrapRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ProviderCreatorListTitleCardBinding implements ViewBinding {
    public final WrapRecyclerView recyclerView;
    public final RelativeLayout root;
    public final MetaTextView subtitleView;
    public final MetaTextView titleView;

    /**
     * The parameters arrive in a different order from the field declarations: the third becomes
     * titleView and the fourth subtitleView, matching the titleId and metaTextId lookups in bind.
     */
    public ProviderCreatorListTitleCardBinding(RelativeLayout relativeLayout, WrapRecyclerView recyclerView2, MetaTextView textView, MetaTextView textView2) {
        this.root = relativeLayout;
        this.recyclerView = recyclerView2;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    public static ProviderCreatorListTitleCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ProviderCreatorListTitleCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated detached and viewGroup only informs its layout params; when z is
        // true, viewGroup must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.provider_creator_list_title_card, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ProviderCreatorListTitleCardBinding bind(View view) {
        int i = R.id.recyclerViewId;
        WrapRecyclerView wrapRecyclerView = (WrapRecyclerView) ViewBindings.findChildViewById(view, i);
        if (wrapRecyclerView != null) {
            i = R.id.titleId;
            MetaTextView textView = (MetaTextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.metaTextId;
                MetaTextView textView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    return new ProviderCreatorListTitleCardBinding((RelativeLayout) view, wrapRecyclerView, textView, textView2);
                }
            }
        }
        // i still holds the id of the lookup that returned null, so if titleId is absent the
        // message names titleId and metaTextId is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
