/*
 * Binds a small indicator layout: a ConstraintLayout whose one required child is the TextView
 * exposed as indicatorText.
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

public final class LayoutIndicatorBinding implements ViewBinding {

    public final TextView indicatorText;

    public final ConstraintLayout rootView;

    public LayoutIndicatorBinding(ConstraintLayout rootView, TextView indicatorText) {
        this.rootView = rootView;
        this.indicatorText = indicatorText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutIndicatorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached, so a non-null parent only contributes layout parameters. addView then
        // attaches the root, and a null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.layout_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutIndicatorBinding bind(View rootView) {

        int id;
        missingId:
        {
            // This is the only lookup, so any failure reports R.id.indicatorText by its resource
            // name.
            id = R.id.indicatorText;
            TextView indicatorText = ViewBindings.findChildViewById(rootView, id);
            if (indicatorText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
            return new LayoutIndicatorBinding((ConstraintLayout) rootView, indicatorText);
        }
        // getResourceName turns the numeric ID into a readable package:type/entry name for the
        // message.
        String missingView = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
