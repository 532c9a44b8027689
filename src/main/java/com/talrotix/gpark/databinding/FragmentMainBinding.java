/*
 * Binds the fragment_main layout, whose root is a FrameLayout, and keeps five required children in
 * final fields. inflate produces the root, and bind looks up the children in order. The binding is
 * built only when all of them are found; otherwise bind throws a NullPointerException that names
 * the first missing id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.talrotix.gpark.ui.view.LoadingView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentMainBinding implements ViewBinding {
    public final FrameLayout contentContainer;
    public final LoadingView loadingView;
    public final FrameLayout pageContainer;
    public final FrameLayout rootView;
    public final TabLayout tabLayout;
    /**
     * A plain View with no cast in bind; it only has to exist under the tabDivider id.
     */
    public final View tabDivider;

    /**
     * contentContainer and pageContainer are both FrameLayout. Swapping them at the call in bind
     * would compile but bind each field to the other view.
     */
    public FragmentMainBinding(FrameLayout rootView, FrameLayout contentContainer, FrameLayout pageContainer, LoadingView loadingView, TabLayout tabLayout, View tabDivider) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.pageContainer = pageContainer;
        this.loadingView = loadingView;
        this.tabLayout = tabLayout;
        this.tabDivider = tabDivider;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the returned view is this layout's root. addView then attaches
     * it when asked, which requires a non-null parent.
     */
    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMainBinding bind(View rootView) {
        int id = R.id.contentContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameLayout != null) {
            id = R.id.pageContainer;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout2 != null) {
                id = R.id.loadingView;
                LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
                if (loadingView != null) {
                    id = R.id.tabLayout;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
                    if (tabLayout != null) {
                        id = R.id.tabDivider;
                        View findViewById = ViewBindings.findChildViewById(rootView, id);
                        if (findViewById != null) {
                            // rootView is cast to FrameLayout here, matching getRoot. Any other
                            // root type fails at this point with ClassCastException.
                            return new FragmentMainBinding((FrameLayout) rootView, frameLayout, frameLayout2, loadingView, tabLayout, findViewById);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
