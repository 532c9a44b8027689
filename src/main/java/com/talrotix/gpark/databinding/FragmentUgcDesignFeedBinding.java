/*
 * Holds direct references to eight required child views of one inflated layout plus its root, so
 * screen code reads fields instead of searching the view tree each time. inflate inflates
 * MainResourceIds.ugcDesignFeed and passes the result to bind. bind looks up each child by id and
 * casts it, and it calls the constructor only when all eight are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find. The fields are set once in the
 * constructor and the class keeps no other state.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.lihang.ShadowLayout;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentUgcDesignFeedBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final LoadingView loadingView;
    public final MetaRefreshLayout refreshLayout;
    public final EpoxyRecyclerView recyclerView;
    public final StatusBarPlaceHolderView statusBarPlaceHolderView;

    public final ShadowLayout shadowLayout;

    public final MetaTextView firstTextView;

    public final MetaTextView secondTextView;


    /**
     * Stores the views exactly as given, with no null checks and no check that they sit under
     * root; instances made by bind have every field non-null.
     */
    public FragmentUgcDesignFeedBinding(ConstraintLayout root, ImageView imageView, LoadingView loadingView, MetaRefreshLayout refreshLayout, EpoxyRecyclerView recyclerView, StatusBarPlaceHolderView statusBarPlaceHolderView, ShadowLayout shadowLayout, MetaTextView firstTextView, MetaTextView secondTextView) {
        this.root = root;
        this.imageView = imageView;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.statusBarPlaceHolderView = statusBarPlaceHolderView;
        this.shadowLayout = shadowLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }
@Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent, so no LayoutParams are generated for the root from its XML layout
     * attributes until the view is added to some container.
     */
    public static FragmentUgcDesignFeedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentUgcDesignFeedBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflates with attach set to false and adds the view by hand below; a non-null parent
        // still supplies LayoutParams for the root. With attachToParent true and parent null,
        // addView throws a NullPointerException before bind runs.
        View root = inflater.inflate(MainResourceIds.ugcDesignFeed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentUgcDesignFeedBinding bind(View rootView) {
        int id;
        // Each failed null check skips the rest of the nested ifs and leaves this block with id
        // still set to the id just searched. Example: imageView and loadingView are found but
        // refreshLayout is absent, so the message names R.id.refreshLayout and the five later ids
        // are never searched.
        missingId:
        {
            id = R.id.imageView;
            // findChildViewById walks rootView's children in order and returns the first match,
            // never rootView itself, and returns null when rootView is not a ViewGroup. A view of
            // another class under this id fails the cast with ClassCastException instead of
            // producing the missing-view error.
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.loadingView;
                LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
                if (loadingView != null) {
                    id = R.id.refreshLayout;
                    MetaRefreshLayout refreshLayout = (MetaRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                    if (refreshLayout != null) {
                        id = R.id.recyclerView;
                        EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = R.id.statusBarPlaceHolderView;
                            StatusBarPlaceHolderView statusBarPlaceHolderView = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, id);
                            if (statusBarPlaceHolderView != null) {
                                id = R.id.shadowLayout;
                                ShadowLayout shadowLayout = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
                                if (shadowLayout != null) {
                                    id = R.id.firstTextView;
                                    MetaTextView firstTextView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (firstTextView != null) {
                                        id = R.id.secondTextView;
                                        MetaTextView secondTextView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (secondTextView != null) {
                                            // The root is cast only after all eight lookups
                                            // succeed; a root of any class other than
                                            // ConstraintLayout throws ClassCastException here.
                                            return new FragmentUgcDesignFeedBinding((ConstraintLayout) rootView,
                                                    imageView, loadingView, refreshLayout, recyclerView, statusBarPlaceHolderView, shadowLayout, firstTextView, secondTextView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        // getResourceName turns the numeric id into its package:type/entry name for the message
        // and throws Resources.NotFoundException if the id cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
