/*
 * Binds the video feed wrapper layout, exposing its ConstraintLayout root, a FrameLayout
 * container, a status bar placeholder and a title bar. The inflate overloads inflate the layout
 * detached, optionally add it to the parent, and call bind. bind looks up frameContainer,
 * statusBarPlaceholder and titleBar in that order and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentVideoFeedWrapperBinding implements ViewBinding {
    public final FrameLayout frameContainer;
    public final ConstraintLayout rootView;
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    public final TitleBarLayout titleBar;

    public FragmentVideoFeedWrapperBinding(ConstraintLayout rootView, FrameLayout frameContainer, StatusBarPlaceHolderView statusBarPlaceholder, TitleBarLayout titleBar) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.titleBar = titleBar;
    }

    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentVideoFeedWrapperBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent; the one-argument form passes null and false.
     */
    public static FragmentVideoFeedWrapperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_video_feed_wrapper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: with frameContainer present and statusBarPlaceholder absent, i becomes
     * R.id.statusBarPlaceholder and titleBar is never searched. rootView must be a
     * ConstraintLayout for the cast on success.
     */
    public static FragmentVideoFeedWrapperBinding bind(View rootView) {
        int i;
        int viewId = R.id.frameContainer;
        FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (frameContainer != null) {
            int viewId2 = R.id.statusBarPlaceholder;
            StatusBarPlaceHolderView statusBarPlaceholder = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, viewId2);
            if (statusBarPlaceholder != null) {
                // Unlike the web and rename layouts, this title bar is looked up under the plain
                // R.id.titleBar id.
                int viewId3 = R.id.titleBar;
                TitleBarLayout titleBar = (TitleBarLayout) ViewBindings.findChildViewById(rootView, viewId3);
                if (titleBar != null) {
                    return new FragmentVideoFeedWrapperBinding((ConstraintLayout) rootView, frameContainer, statusBarPlaceholder, titleBar);
                }
                i = viewId3;
            } else {
                i = viewId2;
            }
        } else {
            i = viewId;
        }
        // Only failures reach here, with i set to the one id that was not found.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
