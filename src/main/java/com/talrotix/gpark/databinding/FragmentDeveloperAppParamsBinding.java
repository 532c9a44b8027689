/*
 * Binds a ConstraintLayout-rooted layout holding one RecyclerView to a typed field. inflate builds
 * the tree from the layout id in MainResourceIds, can add it to a parent, and hands it to bind,
 * which finds paramsRecyclerView under the root and builds the binding; getRoot returns that root.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentDeveloperAppParamsBinding implements ViewBinding {
    @NonNull
    public final RecyclerView paramsRecyclerView;
    @NonNull
    public final ConstraintLayout rootLayout;

    public FragmentDeveloperAppParamsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView paramsRecyclerView) {
        this.rootLayout = rootView;
        this.paramsRecyclerView = paramsRecyclerView;
    }

    @NonNull
    public static FragmentDeveloperAppParamsBinding bind(@NonNull View rootView) {
        // With a single lookup, i at the throw is always R.id.paramsRecyclerView, so a layout
        // lacking that id produces a NullPointerException naming it; the root also has to be a
        // ConstraintLayout for the cast at the return.
        int i = R.id.paramsRecyclerView;
        RecyclerView paramsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
        if (paramsRecyclerView != null) {
            return new FragmentDeveloperAppParamsBinding((ConstraintLayout) rootView, paramsRecyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentDeveloperAppParamsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeveloperAppParamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with attachToRoot false and added afterwards only when
        // attachToParent is true, which needs parent to be non-null.
        View root = inflater.inflate(MainResourceIds.resourceIdFragmentDeveloperAppParams, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
