/*
 * Binds a ConstraintLayout-rooted layout holding a LoadingView, an EpoxyRecyclerView, a
 * MetaRefreshLayout and a TitleBarLayout to typed fields. inflate builds the tree from the layout
 * id in MainResourceIds, can add it to a parent, and calls bind, which looks up the four children
 * in order and calls the constructor only when all are present. A missing child ends binding with
 * a NullPointerException naming its id, and getRoot returns the root passed to bind.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.TitleBarLayout;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentDemoListBinding implements ViewBinding {
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final EpoxyRecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootLayout;

    public final MetaRefreshLayout refreshLayout;
    public final TitleBarLayout titleBarLayout;

    public FragmentDemoListBinding(@NonNull ConstraintLayout rootView, @NonNull LoadingView loadingView, @NonNull EpoxyRecyclerView recyclerView,MetaRefreshLayout refreshLayout,TitleBarLayout titleBarLayout) {
        this.rootLayout = rootView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBarLayout = titleBarLayout;
    }

    @NonNull
    public static FragmentDemoListBinding bind(@NonNull View rootView) {
        // Lookups run loadingView, recyclerView, refreshLayout, titleBarLayout; if the first three
        // are found but not titleBarLayout, i equals R.id.titleBarLayout when the throw runs and
        // the message names that id.
        int i = R.id.loadingView;
        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, i);
        if (loadingView != null) {
            i = R.id.recyclerView;
            EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, i);
            if (recyclerView != null) {
                i = R.id.refreshLayout;
                MetaRefreshLayout refreshLayout = (MetaRefreshLayout)ViewBindings.findChildViewById(
                        rootView, i
                );
                if (refreshLayout != null){
                    i = R.id.titleBarLayout;
                    TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(
                            rootView, i
                    );
                    if (titleBarLayout != null){
                        // The root is cast to ConstraintLayout only here, so a root of another
                        // type fails with ClassCastException after all four lookups succeed.
                        return new FragmentDemoListBinding((ConstraintLayout) rootView, loadingView, recyclerView,refreshLayout,titleBarLayout);
                    }

                }
            }
        }
        // Reached on the first null lookup; the message carries the resource name of the id left
        // in i.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentDemoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDemoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind casts to
        // ConstraintLayout; attachToParent true needs a non-null parent for the addView call.
        View root = inflater.inflate(MainResourceIds.resourceIdFragmentDemoList, parent, false);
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
