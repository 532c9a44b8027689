/*
 * Inflates the include_pickerview_topbar layout, whose RelativeLayout root holds two buttons and a
 * title text, and binds them to fields. Inflation always passes through bind, which looks up the
 * three children in turn. If any of them is missing, bind throws an exception naming the first one
 * absent. The root is stored twice, as rootLayout and as topBarLayout, so both fields and getRoot
 * refer to one and the same view.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class IncludePickerviewTopbarBinding implements ViewBinding {
    public final Button firstButton;
    public final Button secondButton;
    public final TextView titleText;
    public final RelativeLayout rootLayout;
    public final RelativeLayout topBarLayout;

    public IncludePickerviewTopbarBinding(RelativeLayout rootView, Button firstButton, Button secondButton, RelativeLayout topBarLayout, TextView titleText) {
        this.rootLayout = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.topBarLayout = topBarLayout;
        this.titleText = titleText;
    }

    @Override // bindings.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    public static IncludePickerviewTopbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IncludePickerviewTopbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout params that suit
        // that parent. The addView below then attaches it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.include_pickerview_topbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IncludePickerviewTopbarBinding bind(View rootView) {
        // The lookup order firstButton, secondButton, titleText decides which id the exception
        // reports when more than one child is missing.
        int i = R.id.firstButton;
        Button firstButton = (Button) ViewBindings.findChildViewById(rootView, i);
        if (firstButton != null) {
            i = R.id.secondButton;
            Button secondButton = (Button) ViewBindings.findChildViewById(rootView, i);
            if (secondButton != null) {
                // The root view itself serves as the top bar layout
                RelativeLayout topBarLayout = (RelativeLayout) rootView;
                // The cast above runs before this lookup, so a root of the wrong type throws
                // ClassCastException even if titleText is missing too.
                i = R.id.titleText;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (titleText != null) {
                    return new IncludePickerviewTopbarBinding(topBarLayout, firstButton, secondButton, topBarLayout, titleText);
                }
            }
        }
        // i holds the id of the step that failed, and getResourceName turns that number into its
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
