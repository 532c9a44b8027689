/*
 * Gives typed access to a FrameLayout tab layout with two TextView labels. The inflate overloads
 * load the layout and call bind, which finds the labels in order and throws naming the first one
 * missing. The root and both labels are final and fixed at construction.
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

public final class TabIndicatorSp14Binding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView firstLabel;
    public final TextView secondLabel;

    public TabIndicatorSp14Binding(FrameLayout rootView, TextView firstLabel, TextView secondLabel) {
        this.rootView = rootView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    public static TabIndicatorSp14Binding bind(View rootView) {
        // Stays unassigned on success. On failure it holds the missing ID: secondLabel when only
        // it is absent, otherwise firstLabel, because firstLabel is checked first.
        int i;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.firstLabel);
        if (textView != null) {
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.secondLabel);
            if (textView2 != null) {
                return new TabIndicatorSp14Binding((FrameLayout) rootView, textView, textView2);
            }
            i = R.id.secondLabel;
        } else {
            i = R.id.firstLabel;
        }
        // Turns the numeric ID into its full resource name so the NullPointerException says which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TabIndicatorSp14Binding inflate(LayoutInflater inflater) {
        // Leaves the root detached with no parent, so its layout_ attributes are not resolved
        // until a caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static TabIndicatorSp14Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind must
        // receive. addView is then called only on request, and parent must be non-null in that
        // case.
        View root = inflater.inflate(R.layout.tab_indicator_sp14, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
