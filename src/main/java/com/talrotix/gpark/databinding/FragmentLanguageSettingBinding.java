/*
 * Gives typed access to the views of the fragment_language_setting layout. inflate creates the
 * layout and passes its root to bind. bind finds four children by id and throws with the first
 * missing one's resource name. getRoot returns the ConstraintLayout they were found under.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentLanguageSettingBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LoadingView loadingView;
    public final EpoxyRecyclerView epoxyRecyclerView;
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    public final TitleBarLayout titleBar;

    public FragmentLanguageSettingBinding(ConstraintLayout rootView, LoadingView loadingView, EpoxyRecyclerView epoxyRecyclerView, StatusBarPlaceHolderView statusBarPlaceholder, TitleBarLayout titleBar) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.epoxyRecyclerView = epoxyRecyclerView;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.titleBar = titleBar;
    }

    /**
     * Checks loading view, recycler view, status bar placeholder and title bar in that order, one
     * nested check each. Each id carries a languageSetting prefix that the field names lack.
     */
    public static FragmentLanguageSettingBinding bind(View rootView) {
        int i = R.id.languageSettingLoadingView;
        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, i);
        if (loadingView != null) {
            i = R.id.languageSettingRecyclerView;
            EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, i);
            if (epoxyRecyclerView != null) {
                i = R.id.languageSettingStatusBar;
                StatusBarPlaceHolderView statusBarPlaceholder = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, i);
                if (statusBarPlaceholder != null) {
                    i = R.id.languageSettingTitleBar;
                    TitleBarLayout titleBar = (TitleBarLayout) ViewBindings.findChildViewById(rootView, i);
                    if (titleBar != null) {
                        // All four lookups succeeded; the root is cast to ConstraintLayout, so
                        // bind must be given this layout's root.
                        return new FragmentLanguageSettingBinding((ConstraintLayout) rootView, loadingView, epoxyRecyclerView, statusBarPlaceholder, titleBar);
                    }
                }
            }
        }
        // i names the lookup that failed; for example, a missing title bar reports
        // R.id.languageSettingTitleBar even if nothing else is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static FragmentLanguageSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLanguageSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies only LayoutParams at inflation; attaching happens next, and parent must
        // be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_language_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
