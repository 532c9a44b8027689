/*
 * Builds a typed binding for a layout with a loading view, an Epoxy list, a refresh layout and a
 * title bar. `inflate` creates the view tree and `bind` resolves the four children in declaration
 * order, failing on the first one that is absent. The returned binding keeps references to those
 * views in public final fields, with the layout root exposed through `getRoot`.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.TitleBarLayout;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;

public final class FragmentUgcBackupBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final LoadingView loadingView;

    public final EpoxyRecyclerView recyclerView;

    public final MetaRefreshLayout refreshLayout;

    public final TitleBarLayout titleBarLayout;

    public FragmentUgcBackupBinding(ConstraintLayout rootLayout,
                                    LoadingView loadingView,
                                    EpoxyRecyclerView recyclerView,
                                    MetaRefreshLayout refreshLayout,
                                    TitleBarLayout titleBarLayout) {
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBarLayout = titleBarLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static FragmentUgcBackupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentUgcBackupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so that the root, not the parent, comes back;
        // when requested, attaching follows.
        View root = inflater.inflate(R.layout.fragment_ugc_backup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentUgcBackupBinding bind(View rootView) {
        // Each missing child breaks out with its id so the error names it.
        int id;
        missingId:
        {
            id = R.id.loadingView;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // The list, refresh layout and title bar use `backup`-prefixed ids, while the loading
            // view uses plain `loadingView`. Renaming any id in the layout requires the matching
            // change here.
            id = R.id.backupRecyclerView;
            EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.backupRefreshLayout;
            MetaRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // `titleBarLayout` is checked last, so a missing title bar is reported only when the
            // other three children exist.
            id = R.id.backupTitleBarLayout;
            TitleBarLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleBarLayout == null) {
                break missingId;
            }

            // A ClassCastException is thrown here if the layout root is not a ConstraintLayout.
            return new FragmentUgcBackupBinding((ConstraintLayout) rootView, loadingView,
                    recyclerView, refreshLayout, titleBarLayout);
        }
        // `getResourceName` converts the failed integer id into its full resource name, so the
        // message names a view rather than giving a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
