/*
 * Binds a layout whose root FrameLayout is the only view it exposes. bind checks the root for
 * null, casts it to FrameLayout and passes it as both rootView and tabContainer, so the two fields
 * refer to the same object and no child lookup is done.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentVideoFeedTabBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout tabContainer;

    public FragmentVideoFeedTabBinding(FrameLayout rootView, FrameLayout tabContainer) {
        this.rootView = rootView;
        this.tabContainer = tabContainer;
    }

    @Override // viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentVideoFeedTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentVideoFeedTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_video_feed_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root that is not a FrameLayout throws ClassCastException rather than the
     * NullPointerException from the null check.
     */
    public static FragmentVideoFeedTabBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        FrameLayout frameLayout = (FrameLayout) rootView;
        return new FragmentVideoFeedTabBinding(frameLayout, frameLayout);
    }
}
