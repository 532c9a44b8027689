/*
 * Binds one inflated layout to typed public fields. `inflate` loads the layout and hands its root
 * to `bind`. `bind` looks up three required children by id, then either returns a binding holding
 * them or throws an error naming the first child it could not find. The fields are set once in the
 * constructor, so a binding stays tied to the view tree it was built from.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;

public final class FragmentTypeKolCreatorBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final LoadingView loadingView;

    public final MetaRefreshLayout refreshLayout;

    public final EpoxyRecyclerView recyclerView;

    public FragmentTypeKolCreatorBinding(ConstraintLayout rootLayout,
                                         LoadingView loadingView, MetaRefreshLayout refreshLayout,
                                         EpoxyRecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the view that was passed to `bind`, which is the layout root itself rather than
        // a child found by id.
        return rootLayout;
    }

    public static FragmentTypeKolCreatorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTypeKolCreatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. A given parent only supplies layout params, and
        // the root is added below, so `bind` receives the layout root and not the parent.
        View root = inflater.inflate(R.layout.fragment_type_kol_creator, parent, false);
        if (attachToParent) {
            // A null parent together with `attachToParent` true fails here with a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTypeKolCreatorBinding bind(View rootView) {
        // Each missing child breaks out with its id so the error names it.
        int id;
        missingId:
        {
            id = R.id.kolLoadingView;
            // Lookups run in this fixed order, so if both `kolLoadingView` and `kolRecyclerView`
            // are absent, the error names `kolLoadingView`.
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            MetaRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.kolRecyclerView;
            EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException even after every child was found.
            return new FragmentTypeKolCreatorBinding((ConstraintLayout) rootView, loadingView,
                    refreshLayout, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
