/*
 * Wraps the fans-tab layout, holding its root LinearLayout, a TabLayout and a ViewPager2 so
 * callers can reach them without their own lookups. Both inflate overloads inflate the layout
 * detached and add the root to the parent only when asked. They then pass it to bind, which looks
 * up the tab strip first and the pager second and stops at the first one that is absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentUserFansTabBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public FragmentUserFansTabBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override // viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentUserFansTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null; the one-argument overload passes null
     * and false, so it never adds the view to anything.
     */
    public static FragmentUserFansTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_user_fans_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, or the cast in the return throws ClassCastException once
     * both children are found.
     */
    public static FragmentUserFansTabBinding bind(View rootView) {
        int i;
        int viewId = R.id.tabLayout;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (tabLayout != null) {
            int viewId2 = R.id.fansViewPager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, viewId2);
            if (viewPager != null) {
                return new FragmentUserFansTabBinding((LinearLayout) rootView, tabLayout, viewPager);
            }
            i = viewId2;
        } else {
            i = viewId;
        }
        // i holds the id that failed; if tabLayout is missing it is R.id.tabLayout and the pager
        // is never looked up.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
