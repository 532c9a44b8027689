/*
 * Gives typed access to the views of the fragment_editor_home_data_list layout: a ConstraintLayout
 * root whose tree contains a loading view, a refresh layout and a WrapEpoxyRecyclerView. inflate
 * builds the tree and hands it to bind. bind looks up the three children by id and returns a
 * holder, or throws naming the first missing id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.WrapEpoxyRecyclerView;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentEditorHomeDataListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    /**
     * Bound from id listLoadingView, and refreshLayout from listRefreshLayout, so these field
     * names drop the list prefix of their ids.
     */
    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final MetaRefreshLayout refreshLayout;

    @NonNull
    public final WrapEpoxyRecyclerView epoxyRecyclerView;

    public FragmentEditorHomeDataListBinding(@NonNull ConstraintLayout root, @NonNull LoadingView loadingView,
                                             @NonNull MetaRefreshLayout refreshLayout,
                                             @NonNull WrapEpoxyRecyclerView epoxyRecyclerView) {
        this.root = root;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.epoxyRecyclerView = epoxyRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentEditorHomeDataListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditorHomeDataListBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params since attachToRoot is false; attaching by hand below
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_editor_home_data_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditorHomeDataListBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error below.
        int id;
        missingId:
        {
            // Lookups run in field order: if listLoadingView exists but listRefreshLayout does
            // not, id holds R.id.listRefreshLayout at the break and the message names it.
            id = R.id.listLoadingView;
            // findChildViewById searches below rootView, not rootView itself; if rootView is not a
            // ViewGroup every lookup fails and listLoadingView is reported.
            LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.listRefreshLayout;
            MetaRefreshLayout refreshLayout = (MetaRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.epoxyRecyclerView;
            // The cast expects a WrapEpoxyRecyclerView or subclass under this id; any other type
            // there throws ClassCastException rather than the missing-view error.
            WrapEpoxyRecyclerView epoxyRecyclerView =
                    (WrapEpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (epoxyRecyclerView == null) {
                break missingId;
            }

            // Root is cast, not looked up, so the view given to bind must itself be a
            // ConstraintLayout.
            return new FragmentEditorHomeDataListBinding((ConstraintLayout) rootView, loadingView, refreshLayout,
                    epoxyRecyclerView);
        }
        // getResourceName maps the kept int id to a readable name such as package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
