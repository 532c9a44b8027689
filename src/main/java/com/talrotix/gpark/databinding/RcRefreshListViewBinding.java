/*
 * Binds the rc_refresh_list_view layout: a LinearLayout root holding one ProgressBar, found by
 * progressBarId. Both inflate overloads end in bind. bind throws a NullPointerException naming
 * progressBarId when the bar is absent and otherwise wraps the root and the bar.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class RcRefreshListViewBinding implements ViewBinding {
    public final LinearLayout root;
    public final ProgressBar progressBar;

    public RcRefreshListViewBinding(LinearLayout linearLayout, ProgressBar progressBar2) {
        this.root = linearLayout;
        this.progressBar = progressBar2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static RcRefreshListViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RcRefreshListViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated detached; viewGroup must be non-null when z is true because addView
        // is called on it.
        View inflate = layoutInflater.inflate(R.layout.rc_refresh_list_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static RcRefreshListViewBinding bind(View view) {
        int i = R.id.progressBarId;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
        if (progressBar != null) {
            // The root cast requires the layout's top view to be a LinearLayout; any other type
            // throws ClassCastException.
            return new RcRefreshListViewBinding((LinearLayout) view, progressBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
