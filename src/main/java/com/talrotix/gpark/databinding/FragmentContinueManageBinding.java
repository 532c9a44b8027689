/*
 * Gives callers typed, final references to the root and five required children of one inflated
 * layout: a loading view, a refresh layout, a recycler view, a status bar placeholder and a title
 * bar. The inflate overloads inflate unattached, attach on request, then call bind. bind looks up
 * the five IDs in field order and constructs the object only if all are found. Otherwise it throws
 * NullPointerException naming the first missing ID.
 */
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

public final class FragmentContinueManageBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout in the constructor call only after all
     * five lookups succeed.
     */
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

    /**
     * Stores the arguments without checking them. Non-null fields are guaranteed only for
     * instances returned by bind.
     */
    public FragmentContinueManageBinding(ConstraintLayout rootView, LoadingView loadingView, MetaRefreshLayout refreshLayout, WrapEpoxyRecyclerView epoxyRecycler, StatusBarPlaceHolderView statusBarPlaceholder, TitleBarLayout titleBar) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.epoxyRecycler = epoxyRecycler;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.titleBar = titleBar;
    }

    public static FragmentContinueManageBinding bind(View view) {
        // Lookups stop at the first miss. If both epoxyRecycler and titleBar are absent, the
        // message names epoxyRecyclerId. Each found view is cast to its field type, so a wrong
        // class raises ClassCastException.
        int id = R.id.continueLoadingViewId;
        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, id);
        if (loadingView != null) {
            int continueRefreshLayoutId = R.id.continueRefreshLayoutId;
            MetaRefreshLayout refreshLayout = (MetaRefreshLayout) ViewBindings.findChildViewById(view, continueRefreshLayoutId);
            if (refreshLayout != null) {
                int epoxyRecyclerId = R.id.epoxyRecyclerId;
                WrapEpoxyRecyclerView epoxyRecycler = (WrapEpoxyRecyclerView) ViewBindings.findChildViewById(view, epoxyRecyclerId);
                if (epoxyRecycler != null) {
                    int statusBarPlaceholderId = R.id.statusBarPlaceholderId;
                    StatusBarPlaceHolderView statusBarPlaceholder = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(view, statusBarPlaceholderId);
                    if (statusBarPlaceholder != null) {
                        int continueTitleBarId = R.id.continueTitleBarId;
                        TitleBarLayout titleBar = (TitleBarLayout) ViewBindings.findChildViewById(view, continueTitleBarId);
                        if (titleBar != null) {
                            return new FragmentContinueManageBinding((ConstraintLayout) view, loadingView, refreshLayout, epoxyRecycler, statusBarPlaceholder, titleBar);
                        }
                        // id is reassigned so the throw names the failed lookup. When the very
                        // first lookup fails, id still holds continueLoadingViewId.
                        id = continueTitleBarId;
                    } else {
                        id = statusBarPlaceholderId;
                    }
                } else {
                    id = epoxyRecyclerId;
                }
            } else {
                id = continueRefreshLayoutId;
            }
        }
        // getResourceName supplies the package:type/entry text for the message. It throws
        // Resources.NotFoundException if the ID is not a known resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so layout parameters on the XML root are not applied to any
     * container.
     */
    public static FragmentContinueManageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so bind gets the layout root, then adds it to parent only
     * when attachToParent is true. attachToParent true with a null parent throws from addView.
     */
    public static FragmentContinueManageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_continue_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing view throws with the root already attached to
        // parent.
        return bind(root);
    }
}
