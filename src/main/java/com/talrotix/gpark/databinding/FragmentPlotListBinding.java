/*
 * Inflates or wraps the fragment_plot_list layout and exposes four required child views of its
 * ConstraintLayout root as final fields. bind finds them by id in a fixed order and either builds
 * the binding with all four set or throws a NullPointerException naming the first absent id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentPlotListBinding implements ViewBinding {
    /**
     * Set by casting the view given to bind, so that view has to be a ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    public final LoadingView loadingView;
    public final RecyclerView plotRecyclerView;
    public final StatusBarPlaceHolderView statusBarPlaceHolder;
    public final TitleBarLayout titleBar;

    public FragmentPlotListBinding(ConstraintLayout rootView,
            LoadingView loadingView,
            RecyclerView plotRecyclerView,
            StatusBarPlaceHolderView statusBarPlaceHolder,
            TitleBarLayout titleBar) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.plotRecyclerView = plotRecyclerView;
        this.statusBarPlaceHolder = statusBarPlaceHolder;
        this.titleBar = titleBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentPlotListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPlotListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so bind sees the layout's root rather than the parent;
        // attaching is a later addView that needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_plot_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPlotListBinding bind(View rootView) {
        int id;
        // Three of the four ids carry a plotList prefix that the matching fields drop, so a
        // failure for loadingView, statusBarPlaceHolder or titleBar is reported under
        // plotListLoadingView, plotListStatusBarPlaceHolder or plotListTitleBar.
        id = R.id.plotListLoadingView;
        LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadingView != null) {
            id = R.id.plotRecyclerView;
            RecyclerView plotRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (plotRecyclerView != null) {
                id = R.id.plotListStatusBarPlaceHolder;
                StatusBarPlaceHolderView statusBarPlaceHolder = ViewBindings.findChildViewById(rootView, id);
                if (statusBarPlaceHolder != null) {
                    id = R.id.plotListTitleBar;
                    TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
                    if (titleBar != null) {
                        // Reached only after all four lookups returned non-null.
                        return new FragmentPlotListBinding((ConstraintLayout) rootView,
                                loadingView, plotRecyclerView, statusBarPlaceHolder, titleBar);
                    }
                }
            }
        }
        // If only the recycler view is missing, id holds R.id.plotRecyclerView here and the last
        // two ids are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
