/*
 * Gives typed access to the views of the fragment_kol_more_ugc layout. inflate creates the layout
 * and passes its root to bind. bind looks up five children by id and throws with the first missing
 * id's name. getRoot returns the ConstraintLayout the children were found under.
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

public final class FragmentKolMoreUgcBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LoadingView loadingView;
    public final MetaRefreshLayout refreshLayout;
    public final EpoxyRecyclerView epoxyRecyclerView;
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    public final TitleBarLayout titleBar;

    public FragmentKolMoreUgcBinding(ConstraintLayout rootView, LoadingView loadingView, MetaRefreshLayout refreshLayout, EpoxyRecyclerView epoxyRecyclerView, StatusBarPlaceHolderView statusBarPlaceholder, TitleBarLayout titleBar) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.epoxyRecyclerView = epoxyRecyclerView;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.titleBar = titleBar;
    }

    /**
     * Checks the five children in a fixed order, each nested inside the previous null check, so
     * only the first missing one is reported. Several layout ids differ from the field names
     * (kolMoreUgcLoadingView fills loadingView, kolMoreUgcRecyclerView fills epoxyRecyclerView,
     * kolTitleBar fills titleBar), so renaming an id in the layout must be matched here, not in
     * the field list.
     */
    public static FragmentKolMoreUgcBinding bind(View rootView) {
        int i = R.id.kolMoreUgcLoadingView;
        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, i);
        if (loadingView != null) {
            i = R.id.refreshLayout;
            MetaRefreshLayout refreshLayout = (MetaRefreshLayout) ViewBindings.findChildViewById(rootView, i);
            if (refreshLayout != null) {
                i = R.id.kolMoreUgcRecyclerView;
                EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, i);
                if (epoxyRecyclerView != null) {
                    i = R.id.statusBarPlaceholder;
                    StatusBarPlaceHolderView statusBarPlaceholder = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, i);
                    if (statusBarPlaceholder != null) {
                        i = R.id.kolTitleBar;
                        TitleBarLayout titleBar = (TitleBarLayout) ViewBindings.findChildViewById(rootView, i);
                        if (titleBar != null) {
                            // The root cast requires bind to receive this layout's
                            // ConstraintLayout root; any other view type throws
                            // ClassCastException.
                            return new FragmentKolMoreUgcBinding((ConstraintLayout) rootView, loadingView, refreshLayout, epoxyRecyclerView, statusBarPlaceholder, titleBar);
                        }
                    }
                }
            }
        }
        // i still holds the id whose lookup failed; for example, a missing refresh layout reports
        // the resource name of R.id.refreshLayout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static FragmentKolMoreUgcBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentKolMoreUgcBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only to derive LayoutParams and attaches manually afterwards;
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_kol_more_ugc, parent, false);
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
