/*
 * Binds the settings screen layout. inflate builds R.layout.fragment_setting, and bind checks that
 * the list, status-bar placeholder, title bar and loading view all exist before casting the root
 * to FrameLayout. Lookups run in a fixed order and stop at the first one that returns null, whose
 * resource name goes into the thrown NullPointerException.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentSettingBinding implements ViewBinding {
    /**
     * The layout root itself, cast from the view passed to bind; getRoot returns it.
     */
    public final FrameLayout root;
    public final RecyclerView recyclerView;
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    public final TitleBarLayout titleBar;
    public final LoadingView loadingView;

    /**
     * Stores the views without checking them, so only objects built by bind are known to have
     * every field set.
     */
    public FragmentSettingBinding(FrameLayout root, RecyclerView recyclerView,
            StatusBarPlaceHolderView statusBarPlaceholder, TitleBarLayout titleBar,
            LoadingView loadingView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.titleBar = titleBar;
        this.loadingView = loadingView;
    }

    public static FragmentSettingBinding bind(View rootView) {
        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            // The status bar and title bar are found through the settingStatusBar and
            // settingTitleBar IDs rather than IDs that match their field names.
            id = R.id.settingStatusBar;
            StatusBarPlaceHolderView statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (statusBarPlaceholder != null) {
                id = R.id.settingTitleBar;
                TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
                if (titleBar != null) {
                    id = R.id.loadingView;
                    LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
                    if (loadingView != null) {
                        // Reached only when all four lookups returned non-null. The cast throws
                        // ClassCastException if the layout root is not a FrameLayout.
                        return new FragmentSettingBinding((FrameLayout) rootView, recyclerView, statusBarPlaceholder, titleBar, loadingView);
                    }
                }
            }
        }
        // id still holds the failed lookup. For example, it is R.id.settingTitleBar when the title
        // bar is absent, and the loading view is then never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentSettingBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root is left detached.
        return inflate(inflater, null, false);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root, not parent; when
        // attaching is asked for, it is done by hand just below.
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
