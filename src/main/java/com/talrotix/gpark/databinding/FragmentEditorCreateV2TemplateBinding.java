/*
 * Gives typed access to the views of the fragment_editor_create_v2_template layout. inflate builds
 * the tree from that layout and hands its top view to bind. bind looks up the loading view,
 * recycler view and refresh layout by id, then either returns a filled holder or throws naming the
 * first one absent. bind also works alone on a tree inflated elsewhere.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentEditorCreateV2TemplateBinding implements ViewBinding {

    /**
     * The top of the bound tree, taken by cast from the view given to bind rather than found by
     * id.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MetaRefreshLayout refreshLayout;

    public FragmentEditorCreateV2TemplateBinding(@NonNull FrameLayout root, @NonNull LoadingView loadingView,
                                                 @NonNull RecyclerView recyclerView,
                                                 @NonNull MetaRefreshLayout refreshLayout) {
        this.root = root;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentEditorCreateV2TemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditorCreateV2TemplateBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so parent only supplies layout params; the manual attach below
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_editor_create_v2_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditorCreateV2TemplateBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error below.
        int id;
        missingId:
        {
            // The first null lookup decides the error: with loadingView found but recyclerView
            // absent, id holds R.id.recyclerView at the break and the message names it.
            id = R.id.loadingView;
            // findChildViewById searches below rootView, not rootView itself; if rootView is not a
            // ViewGroup every lookup is null and loadingView is the one reported.
            LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            MetaRefreshLayout refreshLayout = (MetaRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a FrameLayout.
            return new FragmentEditorCreateV2TemplateBinding((FrameLayout) rootView, loadingView, recyclerView,
                    refreshLayout);
        }
        // getResourceName turns the kept int id into a readable name of the form package:id/entry
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
