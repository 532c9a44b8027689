/*
 * Gives typed access to the views of the fragment_profile_tab_ugc_design layout, whose root is a
 * WrapNestedScrollableHost. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up four required children by ID, in a fixed order, and hands them with the root to the
 * constructor. getRoot then returns the stored root.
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

public final class FragmentProfileTabUgcDesignBinding implements ViewBinding {

    /**
     * Comes from casting the view given to bind, so that view must be a WrapNestedScrollableHost
     * or the cast throws ClassCastException.
     */
    public final WrapNestedScrollableHost rootView;

    public final LoadingView loadingView;

    public final MetaRefreshLayout refreshLayout;

    /**
     * recyclerView and wrapRecyclerView are bound to separate IDs, profile_ugc_design_recycler and
     * profile_ugc_design_wrap_recycler, and are distinct views.
     */
    public final EpoxyRecyclerView recyclerView;

    public final WrapEpoxyRecyclerView wrapRecyclerView;

    public FragmentProfileTabUgcDesignBinding(WrapNestedScrollableHost wrapNestedScrollableHost, LoadingView loadingView, MetaRefreshLayout metaRefreshLayout, EpoxyRecyclerView epoxyRecyclerView, WrapEpoxyRecyclerView wrapEpoxyRecyclerView) {
        this.rootView = wrapNestedScrollableHost;
        this.loadingView = loadingView;
        this.refreshLayout = metaRefreshLayout;
        this.recyclerView = epoxyRecyclerView;
        this.wrapRecyclerView = wrapEpoxyRecyclerView;
    }

    /**
     * Looks up the children one at a time and stops at the first one that is absent. i always
     * holds the ID tried last, so the exception names the missing view. For example, if the
     * loading view is found but profile_ugc_design_refresh is not, i still holds the refresh ID
     * when the throw is reached.
     */
    public static FragmentProfileTabUgcDesignBinding bind(View view) {
        int i = R.id.profile_ugc_design_loading;
        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, i);
        if (loadingView != null) {
            i = R.id.profile_ugc_design_refresh;
            MetaRefreshLayout metaRefreshLayout = (MetaRefreshLayout) ViewBindings.findChildViewById(view, i);
            if (metaRefreshLayout != null) {
                i = R.id.profile_ugc_design_recycler;
                EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, i);
                if (epoxyRecyclerView != null) {
                    i = R.id.profile_ugc_design_wrap_recycler;
                    WrapEpoxyRecyclerView wrapEpoxyRecyclerView = (WrapEpoxyRecyclerView) ViewBindings.findChildViewById(view, i);
                    if (wrapEpoxyRecyclerView != null) {
                        return new FragmentProfileTabUgcDesignBinding((WrapNestedScrollableHost) view, loadingView, metaRefreshLayout, epoxyRecyclerView, wrapEpoxyRecyclerView);
                    }
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName turns the numeric ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentProfileTabUgcDesignBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and does not attach.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public WrapNestedScrollableHost getRoot() {
        return this.rootView;
    }

    /**
     * Always inflates with attachToRoot false, so LayoutInflater returns the layout root itself
     * and not the parent. viewGroup is still passed so it can supply layout params. When z is
     * true, viewGroup must be non-null because addView is called on it.
     */
    public static FragmentProfileTabUgcDesignBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_profile_tab_ugc_design, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Binding runs after the view is attached, so a missing child throws while the view is
        // already added to viewGroup.
        return bind(inflate);
    }
}
