/*
 * Binds the web page layout, exposing its RelativeLayout root with a FrameLayout container, a
 * status bar placeholder, a title bar and a loading view. bind looks these up under web-prefixed
 * ids, each only after the previous one is found, and builds the binding on success. Otherwise it
 * throws a NullPointerException naming the first missing id. The inflate overloads inflate the
 * layout without attaching, add it to the parent on request, then call bind.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentWebBinding implements ViewBinding {
    /**
     * Field names drop the web prefix of their ids: container holds R.id.webContainer, and the
     * other three follow the same pattern.
     */
    public final FrameLayout container;
    public final LoadingView loadingView;
    public final RelativeLayout rootView;
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    public final TitleBarLayout titleBar;

    public FragmentWebBinding(RelativeLayout rootView, FrameLayout container, StatusBarPlaceHolderView statusBarPlaceholder, TitleBarLayout titleBar, LoadingView loadingView) {
        this.rootView = rootView;
        this.container = container;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.titleBar = titleBar;
        this.loadingView = loadingView;
    }

    @Override // viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragmentWebBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent; the parent is passed to inflate only so the
     * root gets matching layout params.
     */
    public static FragmentWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout or the final cast throws ClassCastException; the lookups
     * search only its descendants.
     */
    public static FragmentWebBinding bind(View rootView) {
        int i;
        int viewId = R.id.webContainer;
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (container != null) {
            int viewId2 = R.id.webStatusBarPlaceholder;
            StatusBarPlaceHolderView statusBarPlaceholder = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, viewId2);
            if (statusBarPlaceholder != null) {
                int viewId3 = R.id.webTitleBar;
                TitleBarLayout titleBar = (TitleBarLayout) ViewBindings.findChildViewById(rootView, viewId3);
                if (titleBar != null) {
                    // The loading view is checked last; if the title bar is also missing, only
                    // R.id.webTitleBar is reported.
                    int viewId4 = R.id.webLoadingView;
                    LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, viewId4);
                    if (loadingView != null) {
                        return new FragmentWebBinding((RelativeLayout) rootView, container, statusBarPlaceholder, titleBar, loadingView);
                    }
                    i = viewId4;
                } else {
                    i = viewId3;
                }
            } else {
                i = viewId2;
            }
        } else {
            i = viewId;
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
