/*
 * Gives typed access to a ConstraintLayout tab layout with a single TextView label. The inflate
 * overloads inflate the layout and hand its root to bind, which finds the label or throws naming
 * it, and then wraps root and label in the holder.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class TabViewAiBotBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView aiBotLabel;

    public TabViewAiBotBinding(ConstraintLayout rootView, TextView aiBotLabel) {
        this.rootView = rootView;
        this.aiBotLabel = aiBotLabel;
    }

    public static TabViewAiBotBinding bind(View rootView) {
        // findChildViewById returns null when no child with that ID exists, which leads to the
        // exception below.
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.aiBotLabel);
        if (textView != null) {
            // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
            // ClassCastException.
            return new TabViewAiBotBinding((ConstraintLayout) rootView, textView);
        }
        // Only one view is required, so the missing ID is always aiBotLabel and no tracking
        // variable is needed.
        String missingId = rootView.getResources().getResourceName(R.id.aiBotLabel);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TabViewAiBotBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static TabViewAiBotBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root rather than the parent, which bind
        // relies on. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.tab_view_ai_bot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
