/*
 * Binds the video feed refresh header layout, a progress bar and a text under a ConstraintLayout
 * root. inflate builds the tree and passes the root to bind. bind requires both children, checking
 * the progress bar first, and casts the root only once both are found. If a child is missing, bind
 * throws a NullPointerException naming the first id not found.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class LayoutVideoFeedRefreshHeaderBinding implements ViewBinding {
    /**
     * Root of the header, returned by getRoot; the layout's root must be a ConstraintLayout for
     * bind's cast to work.
     */
    public final ConstraintLayout constraintLayout;
    public final ProgressBar progressBar;
    public final TextView textView;

    public LayoutVideoFeedRefreshHeaderBinding(ConstraintLayout constraintLayout2, ProgressBar progressBar2, TextView textView2) {
        this.constraintLayout = constraintLayout2;
        this.progressBar = progressBar2;
        this.textView = textView2;
    }

    public static LayoutVideoFeedRefreshHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached and added only on request, so parent must be non-null whenever
     * attachToParent is true.
     */
    public static LayoutVideoFeedRefreshHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_video_feed_refresh_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id tracks the lookup in progress: if refreshProgressBar is missing, the error names it and
     * refreshText is never looked up.
     */
    public static LayoutVideoFeedRefreshHeaderBinding bind(View rootView2) {
        int id = R.id.refreshProgressBar;
        ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(rootView2, id);
        if (progressBar2 != null) {
            id = R.id.refreshText;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
            if (textView2 != null) {
                // The cast to ConstraintLayout happens only after both children are found.
                return new LayoutVideoFeedRefreshHeaderBinding((ConstraintLayout) rootView2, progressBar2, textView2);
            }
        }
        String resourceName = rootView2.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.constraintLayout;
    }
}
