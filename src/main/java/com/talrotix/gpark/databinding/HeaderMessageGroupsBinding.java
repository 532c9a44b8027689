/*
 * Binds header_message_groups: a ConstraintLayout holding a divider, a list of groups in a
 * WrapRecyclerView, and a text for the empty case. bind requires all three children and exposes
 * them as fields. Which of them is shown is left to callers, since this binding sets no
 * visibility.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.WrapRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class HeaderMessageGroupsBinding implements ViewBinding {
    public final View divider;
    public final TextView emptyText;
    public final ConstraintLayout rootView;
    public final WrapRecyclerView recyclerView;

    public HeaderMessageGroupsBinding(ConstraintLayout constraintLayout, View view, WrapRecyclerView wrapRecyclerView, TextView textView) {
        this.rootView = constraintLayout;
        this.divider = view;
        this.recyclerView = wrapRecyclerView;
        this.emptyText = textView;
    }

    public static HeaderMessageGroupsBinding bind(View view) {
        int i = R.id.divider;
        // The divider is kept as a plain View, so no cast is done and any view type with this ID
        // is accepted.
        View findChildViewById = ViewBindings.findChildViewById(view, i);
        if (findChildViewById != null) {
            // The list is bound from groupsRecyclerView into the recyclerView field; if it is
            // missing, i names groupsRecyclerView and emptyText is never looked up.
            i = R.id.groupsRecyclerView;
            WrapRecyclerView wrapRecyclerView = (WrapRecyclerView) ViewBindings.findChildViewById(view, i);
            if (wrapRecyclerView != null) {
                i = R.id.emptyText;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    return new HeaderMessageGroupsBinding((ConstraintLayout) view, findChildViewById, wrapRecyclerView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static HeaderMessageGroupsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static HeaderMessageGroupsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating without attaching keeps the return value as the header itself, which bind
        // needs as the ConstraintLayout root.
        View inflate = layoutInflater.inflate(R.layout.header_message_groups, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
