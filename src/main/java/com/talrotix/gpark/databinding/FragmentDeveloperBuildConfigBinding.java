/*
 * Binds a ConstraintLayout-rooted layout holding a MetaRefreshLayout, a Button and a RecyclerView
 * to typed fields. inflate builds the tree from the layout id in MainResourceIds, can add it to a
 * parent, and calls bind, which looks each child up in order and calls the constructor only when
 * all three exist. A missing child raises a NullPointerException naming its id, and getRoot
 * returns the root bind was given.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentDeveloperBuildConfigBinding implements ViewBinding {
    @NonNull
    public final Button button;
    /**
     * Filled from the view with id buildConfigRefreshLayout.
     */
    @NonNull
    public final MetaRefreshLayout refreshLayout;
    /**
     * Filled from the view with id paramsRecyclerView; the field name differs from that id.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Parameters run refreshLayout, button, recyclerView, matching bind's lookup order rather than
     * the field declaration order.
     */
    public FragmentDeveloperBuildConfigBinding(@NonNull ConstraintLayout rootView, @NonNull MetaRefreshLayout refreshLayout, @NonNull Button button, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootView;
        this.refreshLayout = refreshLayout;
        this.button = button;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentDeveloperBuildConfigBinding bind(@NonNull View rootView) {
        // If the refresh layout is absent, the throw names buildConfigRefreshLayout and the button
        // and recycler view are never searched, since each later lookup sits inside the previous
        // null check.
        int i = R.id.buildConfigRefreshLayout;
        MetaRefreshLayout refreshLayout = (MetaRefreshLayout) ViewBindings.findChildViewById(rootView, i);
        if (refreshLayout != null) {
            i = R.id.button;
            Button button = (Button) ViewBindings.findChildViewById(rootView, i);
            if (button != null) {
                i = R.id.paramsRecyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                if (recyclerView != null) {
                    return new FragmentDeveloperBuildConfigBinding((ConstraintLayout) rootView, refreshLayout, button, recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentDeveloperBuildConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeveloperBuildConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind gets the layout root itself; attachToParent true requires
        // a non-null parent because addView is called on it directly.
        View root = inflater.inflate(MainResourceIds.resourceIdFragmentDeveloperBuildConfig, parent, false);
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
