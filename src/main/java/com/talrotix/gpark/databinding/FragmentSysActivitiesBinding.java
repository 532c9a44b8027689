/*
 * Gives typed access to the inflated system-activities layout: root ConstraintLayout, a
 * LoadingView, a MetaRefreshLayout, two RecyclerViews, a status bar placeholder and a title bar.
 * inflate creates the root and delegates to bind, which finds each child by ID and throws on the
 * first one missing. contentLayout and root end up as the same object, so changes made through
 * either field affect one view.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentSysActivitiesBinding implements ViewBinding {
    /**
     * Holds the same ConstraintLayout instance as root, since bind passes the cast root view for
     * both constructor arguments.
     */
    public final ConstraintLayout contentLayout;
    public final LoadingView loadingView;
    public final MetaRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;
    public final RecyclerView secondRecyclerView;
    /**
     * Filled from the view with ID sysStatusBarPlaceholder; the field name carries no sys prefix.
     */
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    /**
     * Filled from ID sysTitleBar; renaming that ID in the layout requires changing the lookup in
     * bind.
     */
    public final TitleBarLayout titleBar;

    public FragmentSysActivitiesBinding(ConstraintLayout root, ConstraintLayout contentLayout, LoadingView loadingView, MetaRefreshLayout refreshLayout, RecyclerView recyclerView, RecyclerView secondRecyclerView, StatusBarPlaceHolderView statusBarPlaceholder, TitleBarLayout titleBar) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.titleBar = titleBar;
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static FragmentSysActivitiesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSysActivitiesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params; attachToRoot stays false here.
        View root = inflater.inflate(R.layout.fragment_sys_activities, parent, false);
        if (attachToParent) {
            // Attaching explicitly means attachToParent true with a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSysActivitiesBinding bind(View rootView) {
        // Unlike bindings that cast the root at the end, this cast runs before any lookup. A root
        // of another type therefore fails with ClassCastException even when children are also
        // missing.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // Checks run loadingView, refreshLayout, recyclerView, secondRecyclerView,
        // sysStatusBarPlaceholder, sysTitleBar. The first missing one decides which ID the
        // exception names.
        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, R.id.loadingView);
        if (loadingView != null) {
            MetaRefreshLayout refreshLayout = (MetaRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
            if (refreshLayout != null) {
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                if (recyclerView != null) {
                    RecyclerView secondRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.secondRecyclerView);
                    if (secondRecyclerView != null) {
                        StatusBarPlaceHolderView statusBarPlaceholder = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, R.id.sysStatusBarPlaceholder);
                        if (statusBarPlaceholder != null) {
                            TitleBarLayout titleBar = (TitleBarLayout) ViewBindings.findChildViewById(rootView, R.id.sysTitleBar);
                            if (titleBar != null) {
                                // constraintLayout is passed twice, once as root and once as
                                // contentLayout.
                                return new FragmentSysActivitiesBinding(constraintLayout, constraintLayout, loadingView, refreshLayout, recyclerView, secondRecyclerView, statusBarPlaceholder, titleBar);
                            }
                            // The resource name of the missing ID becomes the suffix of the
                            // NullPointerException message.
                            String missingId = rootView.getResources().getResourceName(R.id.sysTitleBar);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        }
                        String missingId2 = rootView.getResources().getResourceName(R.id.sysStatusBarPlaceholder);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
                    }
                    String missingId3 = rootView.getResources().getResourceName(R.id.secondRecyclerView);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId3));
                }
                String missingId4 = rootView.getResources().getResourceName(R.id.recyclerView);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId4));
            }
            String missingId5 = rootView.getResources().getResourceName(R.id.refreshLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId5));
        }
        String missingId6 = rootView.getResources().getResourceName(R.id.loadingView);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId6));
    }
}
