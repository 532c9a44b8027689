/*
 * Gives typed access to a FrameLayout tab layout with two TextView labels. Each inflate overload
 * inflates the layout and delegates to bind. bind looks up firstLabel and then secondLabel and
 * either builds the holder or throws naming the first absent view.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class TabIndicatorSp16Binding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView firstLabel;
    public final TextView secondLabel;

    public TabIndicatorSp16Binding(FrameLayout rootView, TextView firstLabel, TextView secondLabel) {
        this.rootView = rootView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    public static TabIndicatorSp16Binding bind(View rootView) {
        // Set only on the failure paths. If firstLabel is missing, secondLabel is not searched, so
        // firstLabel is named even when both are absent.
        int i;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.firstLabel);
        if (textView != null) {
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.secondLabel);
            if (textView2 != null) {
                // The root must be a FrameLayout, or the cast throws ClassCastException after both
                // labels were found.
                return new TabIndicatorSp16Binding((FrameLayout) rootView, textView, textView2);
            }
            i = R.id.secondLabel;
        } else {
            i = R.id.firstLabel;
        }
        // Uses the resource name, for example one ending in id/secondLabel, rather than the raw
        // integer, so the message is readable.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TabIndicatorSp16Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static TabIndicatorSp16Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the layout root comes back for bind. The optional
        // attach is done by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.tab_indicator_sp16, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
