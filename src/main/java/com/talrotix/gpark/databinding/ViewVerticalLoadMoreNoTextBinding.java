/*
 * Binds the view_vertical_load_more_no_text layout, whose FrameLayout root holds a single required
 * ProgressBar. bind casts the root, looks up the bar and throws if it is absent. The inflate
 * overloads inflate the layout before delegating to bind.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewVerticalLoadMoreNoTextBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * Same object as rootView, because bind passes the cast root for both.
     */
    public final FrameLayout scrollFrame;
    public final ProgressBar progressBar;

    public static ViewVerticalLoadMoreNoTextBinding bind(View rootView) {
        // The cast happens before the lookup, so a root that is not a FrameLayout throws
        // ClassCastException even when the progress bar exists.
        FrameLayout scrollFrame = (FrameLayout) rootView;
        int id = R.id.progressBar;
        ProgressBar progress_bar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progress_bar != null) {
            return new ViewVerticalLoadMoreNoTextBinding(scrollFrame, scrollFrame, progress_bar);
        }
        // Reached only when progressBar is missing. id is never reassigned, so the message always
        // names that id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ViewVerticalLoadMoreNoTextBinding(FrameLayout rootView, FrameLayout scrollFrame, ProgressBar progress_bar) {
        this.rootView = rootView;
        this.scrollFrame = scrollFrame;
        this.progressBar = progress_bar;
    }

    public static ViewVerticalLoadMoreNoTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout parameters only; attaching happens through addView when requested.
     */
    public static ViewVerticalLoadMoreNoTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_vertical_load_more_no_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
