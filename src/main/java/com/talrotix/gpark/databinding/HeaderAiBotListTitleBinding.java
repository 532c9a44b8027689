/*
 * Binds the header_ai_bot_list_title layout: inflate builds the view tree, then bind looks up
 * seven required children under the ConstraintLayout root and keeps them in final fields for
 * callers. The lookups run in a fixed order and stop at the first child that is absent. A layout
 * change that drops or renames any of these IDs therefore makes bind throw instead of returning a
 * partly filled binding.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MaxHeightRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class HeaderAiBotListTitleBinding implements ViewBinding {
    public final ImageView arrowView;
    public final RelativeLayout contentLayout;
    public final ConstraintLayout rootView;
    public final MaxHeightRecyclerView recyclerView;
    public final ConstraintLayout subLayout;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ImageView iconView;

    /**
     * Arguments arrive in lookup order, which differs from the field declaration order, so callers
     * must pass the root first and keep the icon, arrow and text views in the positions shown.
     */
    public HeaderAiBotListTitleBinding(ConstraintLayout rootView, ConstraintLayout subLayout, ImageView iconView, ImageView arrowView, RelativeLayout contentLayout, MaxHeightRecyclerView recyclerView, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.subLayout = subLayout;
        this.iconView = iconView;
        this.arrowView = arrowView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Each child is found with ViewBindings.findChildViewById, which searches below the given view
     * rather than the view itself. Because of the nesting, a child is looked up only after every
     * earlier one was found. For example, if contentLayout is absent, the recycler and text views
     * are never queried and id ends as the contentLayout ID.
     */
    public static HeaderAiBotListTitleBinding bind(View view) {
        // id starts as the first lookup's ID, so when subLayout is the missing view no branch
        // reassigns it and the message still names the right view.
        int id = R.id.subLayout;
        ConstraintLayout subLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (subLayout != null) {
            int iconViewId = R.id.iconView;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, iconViewId);
            if (iconView != null) {
                int arrowViewId = R.id.arrowView;
                ImageView arrowView = (ImageView) ViewBindings.findChildViewById(view, arrowViewId);
                if (arrowView != null) {
                    int contentLayoutId = R.id.contentLayout;
                    RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(view, contentLayoutId);
                    if (contentLayout != null) {
                        int recyclerViewId = R.id.recyclerView;
                        MaxHeightRecyclerView recyclerView = (MaxHeightRecyclerView) ViewBindings.findChildViewById(view, recyclerViewId);
                        if (recyclerView != null) {
                            int titleTextId = R.id.titleText;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(view, titleTextId);
                            if (titleText != null) {
                                int subtitleTextId = R.id.subtitleText;
                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, subtitleTextId);
                                if (subtitleText != null) {
                                    // The root is cast, not checked, so a layout whose root is not
                                    // a ConstraintLayout fails with ClassCastException here, after
                                    // all children were found.
                                    return new HeaderAiBotListTitleBinding((ConstraintLayout) view, subLayout, iconView, arrowView, contentLayout, recyclerView, titleText, subtitleText);
                                }
                                // Each failure branch copies its own ID into id. Without this, the
                                // exception below would always name subLayout instead of the view
                                // that was really missing.
                                id = subtitleTextId;
                            } else {
                                id = titleTextId;
                            }
                        } else {
                            id = recyclerViewId;
                        }
                    } else {
                        id = contentLayoutId;
                    }
                } else {
                    id = arrowViewId;
                }
            } else {
                id = iconViewId;
            }
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // shows a readable resource name instead of a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static HeaderAiBotListTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parent is passed only so layout params are generated for it, and attaching is done by
     * hand. If attachToParent is true, parent must be non-null or addView throws NullPointerException.
     */
    public static HeaderAiBotListTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.header_ai_bot_list_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
