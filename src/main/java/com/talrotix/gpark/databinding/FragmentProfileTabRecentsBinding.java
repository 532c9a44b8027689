/*
 * Binds the fragment_profile_tab_recents layout, rooted at a WrapNestedScrollableHost, to a
 * loading view, a RecyclerView and a refresh layout. Both inflate overloads end in bind, which
 * throws a NullPointerException naming the first required child it cannot find.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.WrapNestedScrollableHost;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentProfileTabRecentsBinding implements ViewBinding {
    public final LoadingView loadingView;
    public final WrapNestedScrollableHost root;
    public final RecyclerView recyclerView;
    public final MetaRefreshLayout refreshLayout;

    public static FragmentProfileTabRecentsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Here the recycler comes before the refresh layout, both in these parameters and in bind's
     * lookups, unlike the clothes tab binding.
     */
    public FragmentProfileTabRecentsBinding(WrapNestedScrollableHost wrapNestedScrollableHost, LoadingView loadingView, RecyclerView recyclerView, MetaRefreshLayout metaRefreshLayout) {
        this.root = wrapNestedScrollableHost;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = metaRefreshLayout;
    }

    @Override
    public WrapNestedScrollableHost getRoot() {
        return this.root;
    }

    public static FragmentProfileTabRecentsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_profile_tab_recents, viewGroup, false);
        // Attached by hand so bind receives the inflated root rather than viewGroup, which must be
        // non-null when z is true.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookup order is loading view, RecyclerView, refresh layout. For example, with only the
     * refresh layout missing, viewId3 is copied into viewId and the message names
     * tabRecentsRefreshLayout.
     */
    public static FragmentProfileTabRecentsBinding bind(View view) {
        int viewId = R.id.tabRecentsLoadingView;
        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, viewId);
        if (loadingView != null) {
            int viewId2 = R.id.tabRecentsRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, viewId2);
            if (recyclerView != null) {
                int viewId3 = R.id.tabRecentsRefreshLayout;
                MetaRefreshLayout metaRefreshLayout = (MetaRefreshLayout) ViewBindings.findChildViewById(view, viewId3);
                if (metaRefreshLayout != null) {
                    return new FragmentProfileTabRecentsBinding((WrapNestedScrollableHost) view, loadingView, recyclerView, metaRefreshLayout);
                }
                viewId = viewId3;
            } else {
                viewId = viewId2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
