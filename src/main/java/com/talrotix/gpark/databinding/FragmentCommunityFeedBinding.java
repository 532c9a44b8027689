/*
 * Holds direct references to the views of the community-feed fragment layout, rooted at a
 * WrapNestedScrollableHost. The layout holds a loading view, a refresh layout, an Epoxy-based
 * recycler view, a status bar spacer, a title bar and a divider. Inflating goes through bind,
 * which finds the six children by id in order and builds the binding only when all of them exist.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;
import com.talrotix.gpark.ui.view.WrapEpoxyRecyclerView;
import com.talrotix.gpark.ui.view.WrapNestedScrollableHost;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCommunityFeedBinding implements ViewBinding {
    public final LoadingView loadingView;
    public final MetaRefreshLayout refreshLayout;
    public final WrapEpoxyRecyclerView recyclerView;
    /**
     * The root is a WrapNestedScrollableHost, so getRoot returns that type rather than a plain
     * layout.
     */
    public final WrapNestedScrollableHost rootView;
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    public final TitleBarLayout titleBar;
    public final View divider;

    /**
     * Callers must pass the views in this order. Each parameter has a distinct type, so a
     * misordered call fails to compile instead of miswiring views.
     */
    public FragmentCommunityFeedBinding(WrapNestedScrollableHost rootView, LoadingView loadingView, MetaRefreshLayout refreshLayout, WrapEpoxyRecyclerView recyclerView, StatusBarPlaceHolderView statusBarPlaceholder, TitleBarLayout titleBar, View divider) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.titleBar = titleBar;
        this.divider = divider;
    }

    @Override // viewbinding.LayoutBinding
    public WrapNestedScrollableHost getRoot() {
        return this.rootView;
    }

    public static FragmentCommunityFeedBinding inflate(LayoutInflater inflater) {
        // A null parent means the root gets no parent layout params and is never attached.
        return inflate(inflater, null, false);
    }

    public static FragmentCommunityFeedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the layout's own root is returned. Attaching happens
        // separately below.
        View root = inflater.inflate(R.layout.fragment_community_feed, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true; otherwise this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCommunityFeedBinding bind(View rootView) {
        // The ids mix a feed prefix, on the loading view, recycler view and status bar spacer,
        // with unprefixed ids for the rest, so a renamed id must be matched here. id is reassigned
        // before each lookup. For example, if the first three children exist but
        // feedStatusBarPlaceholder is absent, id stays R.id.feedStatusBarPlaceholder.
        int id = R.id.feedLoadingView;
        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
        if (loadingView != null) {
            id = R.id.refreshLayout;
            MetaRefreshLayout refreshLayout = (MetaRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout != null) {
                id = R.id.feedRecyclerView;
                WrapEpoxyRecyclerView recyclerView = (WrapEpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.feedStatusBarPlaceholder;
                    StatusBarPlaceHolderView statusBarPlaceholder = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, id);
                    if (statusBarPlaceholder != null) {
                        id = R.id.titleBar;
                        TitleBarLayout titleBar = (TitleBarLayout) ViewBindings.findChildViewById(rootView, id);
                        if (titleBar != null) {
                            id = R.id.divider;
                            View divider = ViewBindings.findChildViewById(rootView, id);
                            if (divider != null) {
                                // This is reached only when all six lookups succeeded. The root
                                // must be a WrapNestedScrollableHost, or the cast throws
                                // ClassCastException.
                                return new FragmentCommunityFeedBinding((WrapNestedScrollableHost) rootView, loadingView, refreshLayout, recyclerView, statusBarPlaceholder, titleBar, divider);
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full package:type/entry name of the last id assigned, which is
        // the first child not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
