/*
 * Gives typed access to a FrameLayout tab layout that holds two label views. Both inflate
 * overloads load the layout and pass its root to bind, which finds the two labels and builds the
 * holder. bind can also wrap a view that was inflated elsewhere. getRoot returns the same
 * FrameLayout that was passed to the constructor.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class TabIndicatorHomeCommunityBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final MetaTextView firstLabel;
    public final MetaTextView secondLabel;

    public TabIndicatorHomeCommunityBinding(FrameLayout rootView, MetaTextView firstLabel, MetaTextView secondLabel) {
        this.rootView = rootView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    public static TabIndicatorHomeCommunityBinding bind(View rootView) {
        // Holds the ID of the label that was not found, so the exception can name it. firstLabel
        // is checked first, so if both labels are missing, firstLabel is the one reported.
        int i;
        MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(rootView, R.id.firstLabel);
        if (metaTextView != null) {
            MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(rootView, R.id.secondLabel);
            if (metaTextView2 != null) {
                // Casting the root to FrameLayout throws ClassCastException if the layout's top
                // element is some other type.
                return new TabIndicatorHomeCommunityBinding((FrameLayout) rootView, metaTextView, metaTextView2);
            }
            i = R.id.secondLabel;
        } else {
            i = R.id.firstLabel;
        }
        // getResourceName turns the integer ID into a readable package:id/entry name, for example
        // one ending in id/secondLabel.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TabIndicatorHomeCommunityBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build layout params from, so the root's
        // layout_ attributes take effect only once the root is added to a parent.
        return inflate(inflater, null, false);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static TabIndicatorHomeCommunityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root, which
        // bind needs. Attaching is done by hand afterwards, and passing parent still lets the
        // inflater build layout params. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.tab_indicator_home_community, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
