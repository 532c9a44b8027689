/*
 * Binds the layout of one screen to typed fields for a loading view, a refresh layout, an Epoxy
 * list, a status bar placeholder and a title bar. `inflate` produces the root view and `bind`
 * resolves all five children, in that order, before building the binding. If any child is absent,
 * `bind` reads the resource name of the failing id and throws, so no partly filled binding is ever
 * returned. Callers own the binding and reach its views through the public final fields.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;

public final class FragmentUgcAllBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final LoadingView loadingView;

    public final MetaRefreshLayout refreshLayout;

    public final EpoxyRecyclerView recyclerView;

    public final StatusBarPlaceHolderView statusBarPlaceHolder;

    public final TitleBarLayout titleBarLayout;

    public FragmentUgcAllBinding(ConstraintLayout rootLayout,
                                 LoadingView loadingView,
                                 MetaRefreshLayout refreshLayout,
                                 EpoxyRecyclerView recyclerView,
                                 StatusBarPlaceHolderView statusBarPlaceHolder,
                                 TitleBarLayout titleBarLayout) {
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.statusBarPlaceHolder = statusBarPlaceHolder;
        this.titleBarLayout = titleBarLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static FragmentUgcAllBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentUgcAllBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the return value as the layout root; passing a parent
        // still lets the inflater take layout params from it.
        View root = inflater.inflate(R.layout.fragment_ugc_all, parent, false);
        if (attachToParent) {
            // Attachment is done here by hand. A true flag with a null parent throws before `bind`
            // runs.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentUgcAllBinding bind(View rootView) {
        // Each missing child breaks out with its id so the error names it.
        int id;
        missingId:
        {
            // These ids are the plain `loadingView`, `refreshLayout` and `recyclerView` names,
            // unprefixed, unlike the other bindings that use `kol`, `backup` or `comment` prefixes
            // for the same view types.
            id = R.id.loadingView;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            MetaRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The header views are looked up after the list views, so a layout missing both
            // `recyclerView` and `statusBarPlaceHolder` reports `recyclerView`.
            id = R.id.statusBarPlaceHolder;
            StatusBarPlaceHolderView statusBarPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (statusBarPlaceHolder == null) {
                break missingId;
            }

            id = R.id.titleBarLayout;
            TitleBarLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleBarLayout == null) {
                break missingId;
            }

            // The constructor argument order matches the lookup order here; swapping two arguments
            // of the same type would compile but bind the wrong views.
            return new FragmentUgcAllBinding((ConstraintLayout) rootView, loadingView, refreshLayout,
                    recyclerView, statusBarPlaceHolder, titleBarLayout);
        }
        // This line is reached only through a break, and `id` then names the child whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
