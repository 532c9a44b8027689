/*
 * Binds the fragment_profile_tab_clothes layout, rooted at a WrapNestedScrollableHost, to its
 * loading view, refresh layout and Epoxy list. Both inflate overloads end in bind, which throws a
 * NullPointerException naming the first required child it cannot find.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.WrapNestedScrollableHost;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentProfileTabClothesBinding implements ViewBinding {
    public final EpoxyRecyclerView epoxyRecyclerView;
    public final LoadingView loadingView;
    public final WrapNestedScrollableHost root;
    public final MetaRefreshLayout refreshLayout;

    public static FragmentProfileTabClothesBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Parameter order is root, loading view, refresh layout, list, matching the lookup order in
     * bind.
     */
    public FragmentProfileTabClothesBinding(WrapNestedScrollableHost wrapNestedScrollableHost, LoadingView loadingView, MetaRefreshLayout metaRefreshLayout, EpoxyRecyclerView epoxyRecyclerView) {
        this.root = wrapNestedScrollableHost;
        this.loadingView = loadingView;
        this.refreshLayout = metaRefreshLayout;
        this.epoxyRecyclerView = epoxyRecyclerView;
    }

    @Override
    public WrapNestedScrollableHost getRoot() {
        return this.root;
    }

    public static FragmentProfileTabClothesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_profile_tab_clothes, viewGroup, false);
        // Attached by hand so bind receives the inflated root rather than viewGroup, which must be
        // non-null when z is true.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Three lookups in order loading view, refresh layout, Epoxy list; the root is cast only after
     * all three are found.
     */
    public static FragmentProfileTabClothesBinding bind(View view) {
        int viewId = R.id.tabClothesLoadingView;
        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, viewId);
        if (loadingView != null) {
            int viewId2 = R.id.tabClothesRefreshLayout;
            MetaRefreshLayout metaRefreshLayout = (MetaRefreshLayout) ViewBindings.findChildViewById(view, viewId2);
            if (metaRefreshLayout != null) {
                int viewId3 = R.id.tabClothesRecyclerView;
                EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, viewId3);
                if (epoxyRecyclerView != null) {
                    return new FragmentProfileTabClothesBinding((WrapNestedScrollableHost) view, loadingView, metaRefreshLayout, epoxyRecyclerView);
                }
                // The list was missing, so viewId takes its ID; a missing refresh layout is
                // handled by the else below with viewId2, and a missing loading view leaves viewId
                // untouched.
                viewId = viewId3;
            } else {
                viewId = viewId2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
