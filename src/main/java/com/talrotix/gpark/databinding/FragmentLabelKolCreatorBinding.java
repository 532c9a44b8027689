/*
 * Gives typed access to the views of the fragment_label_kol_creator layout, including a nested
 * binding for an included label list. inflate creates the layout and hands its root to bind. bind
 * checks six children in a fixed order, wrapping the included one in IncludeLabelListBinding, and
 * throws naming the first missing id. getRoot returns the ConstraintLayout that holds them.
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
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentLabelKolCreatorBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Holds a nested binding rather than a raw view; its own view fields come from
     * IncludeLabelListBinding.bind, run on the included layout's root.
     */
    public final IncludeLabelListBinding labelList;
    public final LoadingView loadingView;
    public final MetaRefreshLayout refreshLayout;
    public final EpoxyRecyclerView epoxyRecyclerView;
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    public final TitleBarLayout titleBar;

    public FragmentLabelKolCreatorBinding(ConstraintLayout rootView, IncludeLabelListBinding labelList, LoadingView loadingView, MetaRefreshLayout refreshLayout, EpoxyRecyclerView epoxyRecyclerView, StatusBarPlaceHolderView statusBarPlaceholder, TitleBarLayout titleBar) {
        this.rootView = rootView;
        this.labelList = labelList;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.epoxyRecyclerView = epoxyRecyclerView;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.titleBar = titleBar;
    }

    /**
     * Looks up the children one at a time inside nested null checks, so a missing view stops the
     * search and only the first absent id in this order is reported.
     */
    public static FragmentLabelKolCreatorBinding bind(View rootView) {
        int i = R.id.labelList;
        View labelListView = ViewBindings.findChildViewById(rootView, i);
        if (labelListView != null) {
            // The included view is turned into its binding at once, before the remaining lookups.
            // Any failure inside that nested bind therefore surfaces before the loading view or
            // the other children are checked.
            IncludeLabelListBinding labelList = IncludeLabelListBinding.bind(labelListView);
            // The ids here differ from the field names (labelKolCreatorLoadingView,
            // labelKolCreatorRecyclerView, kolTitleBar), so a layout id change must be mirrored in
            // these lookups.
            i = R.id.labelKolCreatorLoadingView;
            LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, i);
            if (loadingView != null) {
                i = R.id.refreshLayout;
                MetaRefreshLayout refreshLayout = (MetaRefreshLayout) ViewBindings.findChildViewById(rootView, i);
                if (refreshLayout != null) {
                    i = R.id.labelKolCreatorRecyclerView;
                    EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, i);
                    if (epoxyRecyclerView != null) {
                        i = R.id.statusBarPlaceholder;
                        StatusBarPlaceHolderView statusBarPlaceholder = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, i);
                        if (statusBarPlaceholder != null) {
                            i = R.id.kolTitleBar;
                            TitleBarLayout titleBar = (TitleBarLayout) ViewBindings.findChildViewById(rootView, i);
                            if (titleBar != null) {
                                // Reached only when all six lookups succeed. The given view must
                                // itself be a ConstraintLayout, or the cast throws
                                // ClassCastException.
                                return new FragmentLabelKolCreatorBinding((ConstraintLayout) rootView, labelList, loadingView, refreshLayout, epoxyRecyclerView, statusBarPlaceholder, titleBar);
                            }
                        }
                    }
                }
            }
        }
        // For example, if labelList is found but the loading view is missing, i holds
        // R.id.labelKolCreatorLoadingView, and the message ends with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static FragmentLabelKolCreatorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLabelKolCreatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with parent only for LayoutParams and attaches by hand; attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_label_kol_creator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
