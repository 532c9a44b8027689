/*
 * Binds the fragment_profile_published_ugc layout, rooted at a WrapNestedScrollableHost, to a
 * loading view, a refresh layout and two recycler views. Both inflate overloads end in bind, which
 * resolves the four children in a fixed order and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.WrapEpoxyRecyclerView;
import com.talrotix.gpark.ui.view.WrapNestedScrollableHost;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentProfilePublishedUgcBinding implements ViewBinding {
    public final EpoxyRecyclerView epoxyRecyclerView;
    public final LoadingView loadingView;
    public final WrapNestedScrollableHost root;
    public final MetaRefreshLayout refreshLayout;
    public final WrapEpoxyRecyclerView wrapRecyclerView;

    public static FragmentProfilePublishedUgcBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Parameter order is root, loading view, refresh layout, wrapping recycler, Epoxy recycler;
     * keep it aligned with the call in bind.
     */
    public FragmentProfilePublishedUgcBinding(WrapNestedScrollableHost wrapNestedScrollableHost, LoadingView loadingView, MetaRefreshLayout metaRefreshLayout, WrapEpoxyRecyclerView wrapEpoxyRecyclerView, EpoxyRecyclerView epoxyRecyclerView) {
        this.root = wrapNestedScrollableHost;
        this.loadingView = loadingView;
        this.refreshLayout = metaRefreshLayout;
        this.wrapRecyclerView = wrapEpoxyRecyclerView;
        this.epoxyRecyclerView = epoxyRecyclerView;
    }

    @Override
    public WrapNestedScrollableHost getRoot() {
        return this.root;
    }

    public static FragmentProfilePublishedUgcBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_profile_published_ugc, viewGroup, false);
        // Attaches by hand after inflating so bind gets the layout's root rather than viewGroup;
        // viewGroup must be non-null when z is true.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each lookup uses its own local ID variable, and the trailing and else assignments copy the
     * failing one back into viewId.
     */
    public static FragmentProfilePublishedUgcBinding bind(View view) {
        int viewId = R.id.publishedUgcLoadingView;
        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, viewId);
        if (loadingView != null) {
            int viewId2 = R.id.publishedUgcRefreshLayout;
            MetaRefreshLayout metaRefreshLayout = (MetaRefreshLayout) ViewBindings.findChildViewById(view, viewId2);
            if (metaRefreshLayout != null) {
                int viewId3 = R.id.publishedUgcWrapRecyclerView;
                WrapEpoxyRecyclerView wrapEpoxyRecyclerView = (WrapEpoxyRecyclerView) ViewBindings.findChildViewById(view, viewId3);
                if (wrapEpoxyRecyclerView != null) {
                    int viewId4 = R.id.publishedUgcEpoxyRecyclerView;
                    EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, viewId4);
                    if (epoxyRecyclerView != null) {
                        return new FragmentProfilePublishedUgcBinding((WrapNestedScrollableHost) view, loadingView, metaRefreshLayout, wrapEpoxyRecyclerView, epoxyRecyclerView);
                    }
                    // Carries the missing ID outward: if only the Epoxy recycler is absent,
                    // viewId4 moves into viewId3 and then into viewId, so the message names
                    // publishedUgcEpoxyRecyclerView.
                    viewId3 = viewId4;
                }
                viewId = viewId3;
            } else {
                // The refresh layout was absent; a missing loading view needs no branch because
                // viewId already holds its ID.
                viewId = viewId2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
