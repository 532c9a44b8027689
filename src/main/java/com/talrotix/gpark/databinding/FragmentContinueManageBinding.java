package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;
import com.talrotix.gpark.ui.view.WrapEpoxyRecyclerView;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

/**
 * Typed references to the continue-manage layout: a loading view, a refresh layout around an epoxy
 * list, a status bar spacer and a title bar.
 */
public final class FragmentContinueManageBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final LoadingView loadingView;
    public final MetaRefreshLayout refreshLayout;
    public final WrapEpoxyRecyclerView epoxyRecycler;
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    public final TitleBarLayout titleBar;

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public FragmentContinueManageBinding(ConstraintLayout constraintLayout, LoadingView loadingView, MetaRefreshLayout metaRefreshLayout, WrapEpoxyRecyclerView wrapEpoxyRecyclerView, StatusBarPlaceHolderView statusBarPlaceHolderView, TitleBarLayout titleBarLayout) {
        this.rootView = constraintLayout;
        this.loadingView = loadingView;
        this.refreshLayout = metaRefreshLayout;
        this.epoxyRecycler = wrapEpoxyRecyclerView;
        this.statusBarPlaceholder = statusBarPlaceHolderView;
        this.titleBar = titleBarLayout;
    }

    /**
     * Five lookups run in order. The method returns only when all five are present; otherwise it
     * throws and names the first absent ID. For example, a layout without the epoxy list fails on
     * epoxyRecyclerId, and the spacer and title bar are never checked.
     */
    public static FragmentContinueManageBinding bind(View view) {
        int i = R.id.continueLoadingViewId;
        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, i);
        if (loadingView != null) {
            int i2 = R.id.continueRefreshLayoutId;
            MetaRefreshLayout metaRefreshLayout = (MetaRefreshLayout) ViewBindings.findChildViewById(view, i2);
            if (metaRefreshLayout != null) {
                int i3 = R.id.epoxyRecyclerId;
                WrapEpoxyRecyclerView wrapEpoxyRecyclerView = (WrapEpoxyRecyclerView) ViewBindings.findChildViewById(view, i3);
                if (wrapEpoxyRecyclerView != null) {
                    int i4 = R.id.statusBarPlaceholderId;
                    StatusBarPlaceHolderView statusBarPlaceHolderView = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(view, i4);
                    if (statusBarPlaceHolderView != null) {
                        int i5 = R.id.continueTitleBarId;
                        TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(view, i5);
                        if (titleBarLayout != null) {
                            // Requires the root view itself to be a ConstraintLayout.
                            return new FragmentContinueManageBinding((ConstraintLayout) view, loadingView, metaRefreshLayout, wrapEpoxyRecyclerView, statusBarPlaceHolderView, titleBarLayout);
                        }
                        // i is reassigned so the throw names the failed lookup. When the very
                        // first lookup fails, i still holds continueLoadingViewId.
                        i = i5;
                    } else {
                        i = i4;
                    }
                } else {
                    i = i3;
                }
            } else {
                i = i2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentContinueManageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching, so bind gets the layout root, then adds it to viewGroup only
     * when z is true. z true with a null viewGroup throws from addView.
     */
    public static FragmentContinueManageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_continue_manage, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
