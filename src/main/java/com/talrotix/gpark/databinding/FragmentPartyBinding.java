/*
 * Binds the fragment_party layout: a ConstraintLayout root with content and empty-state
 * containers, a status bar placeholder, a loading view, a refresh layout, two lists and an empty
 * message. inflate creates the root and passes it to bind, which looks up eight required children
 * in a fixed order. The binding is built only when all of them are found; otherwise a
 * NullPointerException names the first id that came back null. The object keeps no state beyond
 * its final view references.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentPartyBinding implements ViewBinding {
    /**
     * Filled from the view with id partyContentContainer.
     */
    public final ConstraintLayout contentContainer;
    public final ConstraintLayout emptyContainer;
    public final TextView emptyText;
    /**
     * Filled from the view with id partyLoadingView.
     */
    public final LoadingView loadingView;
    public final MetaRefreshLayout refreshLayout;
    public final ConstraintLayout rootView;
    public final RecyclerView partyList;
    public final RecyclerView secondList;
    /**
     * Filled from the view with id partyStatusBarPlaceholder.
     */
    public final StatusBarPlaceHolderView statusBarPlaceholder;

    /**
     * Several parameters share a type: three ConstraintLayout, counting the root, and two
     * RecyclerView. Their order must match the call in bind. Swapping partyList and secondList, or
     * the content and empty containers, compiles but wires the fields to the wrong views.
     */
    public FragmentPartyBinding(ConstraintLayout rootView, ConstraintLayout contentContainer, ConstraintLayout emptyContainer, StatusBarPlaceHolderView statusBarPlaceholder, LoadingView loadingView, MetaRefreshLayout refreshLayout, RecyclerView partyList, RecyclerView secondList, TextView emptyText) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.emptyContainer = emptyContainer;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.partyList = partyList;
        this.secondList = secondList;
        this.emptyText = emptyText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentPartyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so bind gets the layout root, then attaches it by hand when asked. parent
     * must be non-null in that case, and a missing child is reported only after the root has
     * already been added.
     */
    public static FragmentPartyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_party, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPartyBinding bind(View rootView) {
        // id tracks the lookup in progress. If partyContentContainer and emptyContainer exist but
        // partyStatusBarPlaceholder does not, the third check fails and the message names
        // partyStatusBarPlaceholder.
        int id = R.id.partyContentContainer;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout != null) {
            id = R.id.emptyContainer;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout2 != null) {
                id = R.id.partyStatusBarPlaceholder;
                StatusBarPlaceHolderView statusBarPlaceHolderView = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, id);
                if (statusBarPlaceHolderView != null) {
                    id = R.id.partyLoadingView;
                    LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
                    if (loadingView != null) {
                        id = R.id.refreshLayout;
                        MetaRefreshLayout metaRefreshLayout = (MetaRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                        if (metaRefreshLayout != null) {
                            id = R.id.partyList;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (recyclerView != null) {
                                id = R.id.secondList;
                                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (recyclerView2 != null) {
                                    id = R.id.emptyText;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textView != null) {
                                        return new FragmentPartyBinding((ConstraintLayout) rootView, constraintLayout, constraintLayout2, statusBarPlaceHolderView, loadingView, metaRefreshLayout, recyclerView, recyclerView2, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed check ends here, and getResourceName turns the numeric id into its full name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
