/*
 * Wraps the picker base layout so callers get typed access to its root frame and its content
 * container, either by inflating the layout or by binding an existing view tree. Both inflate
 * overloads end in bind, which does the single view lookup.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class LayoutBasepickerviewBinding implements ViewBinding {

    public final FrameLayout container;

    public final FrameLayout rootView;

    /**
     * Holds the same object as rootView, since bind passes the root for both arguments.
     */
    public final FrameLayout rootFrame;

    public LayoutBasepickerviewBinding(FrameLayout rootView, FrameLayout container,
            FrameLayout rootFrame) {
        this.rootView = rootView;
        this.container = container;
        this.rootFrame = rootFrame;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutBasepickerviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutBasepickerviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false, so a non-null parent only supplies layout parameters.
        // Attaching is done by addView, which throws on a null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_basepickerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutBasepickerviewBinding bind(View rootView) {

        int id;
        missingId:
        {
            id = R.id.contentContainer;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            return new LayoutBasepickerviewBinding((FrameLayout) rootView, container, (FrameLayout) rootView);
        }
        String missingView = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
