/*
 * Binds a layout holding a loading view and a list. inflate inflates MainResourceIds.userFansItem
 * and passes the root to bind, which looks up both children by id, casts them and builds the
 * holder, or throws a NullPointerException naming the first id not found.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.talrotix.gpark.ui.view.LoadingView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentUserFansItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final LoadingView loadingView;

    public final EpoxyRecyclerView recyclerView;


    public FragmentUserFansItemBinding(ConstraintLayout root, LoadingView loadingView, EpoxyRecyclerView recyclerView) {
        this.root = root;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }

@Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentUserFansItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentUserFansItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(MainResourceIds.userFansItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentUserFansItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The ids are R.id.userFansLoadingView and R.id.userFansRecyclerView, not ids matching
            // the field names. If the loading view is missing, id stays at
            // R.id.userFansLoadingView and the list is never searched.
            id = R.id.userFansLoadingView;
            LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
            if (loadingView != null) {
                id = R.id.userFansRecyclerView;
                EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    // The root is cast only after both lookups succeed; a root that is not a
                    // ConstraintLayout throws ClassCastException here.
                    return new FragmentUserFansItemBinding((ConstraintLayout) rootView,
                            loadingView, recyclerView);
                }
            }

        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
