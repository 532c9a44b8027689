/*
 * Holds typed references to the children of the add-friend-and-contacts tab layout: an image
 * button, a status-bar placeholder, a TabLayout and a ViewPager2 under a LinearLayout root. Both
 * inflate overloads build the tree from R.layout.fragment_add_friend_andcontacts_tab_layout and
 * pass it to bind. bind resolves each child by id and either returns a complete binding or throws.
 * Callers then read the public final fields, which never change after construction.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentAddFriendAndcontactsTabLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final AppCompatImageButton button;

    public final StatusBarPlaceHolderView tabStatusBarPlaceHolder;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    public FragmentAddFriendAndcontactsTabLayoutBinding(LinearLayout rootView, AppCompatImageButton button, StatusBarPlaceHolderView tabStatusBarPlaceHolder, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.button = button;
        this.tabStatusBarPlaceHolder = tabStatusBarPlaceHolder;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    
    /**
     * Resolves button, tabStatusBarPlaceHolder, tabLayout and viewPager in that order, and each
     * lookup runs only when the previous one found a view. That is why id always holds the id of
     * the first missing child when control reaches the throw. ViewBindings.findChildViewById
     * searches the root's descendants, not the root itself. The root is cast to LinearLayout, so
     * any other root type fails with ClassCastException.
     */
    public static FragmentAddFriendAndcontactsTabLayoutBinding bind(View view) {
        int id = R.id.button;
        AppCompatImageButton button = (AppCompatImageButton) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.tabStatusBarPlaceHolder;
            StatusBarPlaceHolderView tabStatusBarPlaceHolder = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(view, id);
            if (tabStatusBarPlaceHolder != null) {
                id = R.id.tabLayout;
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
                if (tabLayout != null) {
                    id = R.id.viewPager;
                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, id);
                    if (viewPager2 != null) {
                        return new FragmentAddFriendAndcontactsTabLayoutBinding((LinearLayout) view, button, tabStatusBarPlaceHolder, tabLayout, viewPager2);
                    }
                }
            }
        }
        // Example: if button and tabStatusBarPlaceHolder are found but tabLayout is not, id still
        // equals R.id.tabLayout, and the message ends with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    
    public static FragmentAddFriendAndcontactsTabLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    
    public static FragmentAddFriendAndcontactsTabLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, so the parent only
        // supplies layout params and bind sees the inflated root rather than the parent. Attaching
        // is done by hand below, so passing true with a null parent fails at addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_add_friend_andcontacts_tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
