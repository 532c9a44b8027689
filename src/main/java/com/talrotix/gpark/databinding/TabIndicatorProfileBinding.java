/*
 * Gives typed access to a FrameLayout tab layout with two TextView labels. Both inflate overloads
 * inflate the layout and go through bind, which looks up the two labels in order and throws if
 * either is missing. The holder's fields are final and keep the views found at bind time.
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

public final class TabIndicatorProfileBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView firstLabel;
    public final TextView secondLabel;

    public TabIndicatorProfileBinding(FrameLayout rootView, TextView firstLabel, TextView secondLabel) {
        this.rootView = rootView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    public static TabIndicatorProfileBinding bind(View rootView) {
        // Records which ID failed so the message names it. If firstLabel is absent, secondLabel is
        // never looked up, so firstLabel is reported even when both are missing.
        int i;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.firstLabel);
        if (textView != null) {
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.secondLabel);
            if (textView2 != null) {
                return new TabIndicatorProfileBinding((FrameLayout) rootView, textView, textView2);
            }
            i = R.id.secondLabel;
        } else {
            i = R.id.firstLabel;
        }
        // The message carries the full resource name rather than the numeric ID, for example one
        // ending in id/firstLabel.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TabIndicatorProfileBinding inflate(LayoutInflater inflater) {
        // The parent is null and not attached, so the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static TabIndicatorProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so that the inflater returns the inflated root and not the
        // parent. Otherwise bind would search the parent and could fail its FrameLayout cast. A
        // true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.tab_indicator_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
