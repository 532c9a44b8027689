/*
 * Binds the add-card dialog frame layout. Its ConstraintLayout root contains an app bar, a
 * coordinator, a tab layout, a pager, an epoxy list, title views and three dividers, plus an
 * included layout that gets its own nested binding. inflate creates the layout and passes the root
 * to bind, which resolves eleven ids in a nested sequence. The included part is found as a plain
 * view and then bound by IncludeCommonBottomSheetHandleBinding.bind, so this object holds that
 * child binding rather than a raw view. Any missing id ends the chain with an exception naming it.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogAddCardFrameBinding implements ViewBinding {
    public final AppBarLayout appBar;
    /**
     * Holds the binding object for the included layout, not a View. Its views are reached through
     * that object.
     */
    public final IncludeCommonBottomSheetHandleBinding bottomSheetHandle;
    public final View bottomDivider;
    public final CoordinatorLayout coordinator;
    public final EpoxyRecyclerView cardList;
    public final View middleDivider;
    public final ViewPager2 pager;
    public final ConstraintLayout root;
    public final TabLayout tabLayout;
    public final TitleBarLayout titleBar;
    public final MetaTextView titleText;
    public final View topDivider;

    /**
     * The three plain View arguments arrive in the order topDivider, middleDivider, bottomDivider.
     * Because they share a type, swapping them still compiles but attaches each field to the wrong
     * divider.
     */
    public DialogAddCardFrameBinding(ConstraintLayout constraintLayout, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, IncludeCommonBottomSheetHandleBinding includeCommonBottomSheetHandleBinding, EpoxyRecyclerView epoxyRecyclerView, TitleBarLayout titleBarLayout, TabLayout tabLayout, MetaTextView metaTextView, View view, View view2, View view3, ViewPager2 viewPager2) {
        this.root = constraintLayout;
        this.appBar = appBarLayout;
        this.coordinator = coordinatorLayout;
        this.bottomSheetHandle = includeCommonBottomSheetHandleBinding;
        this.cardList = epoxyRecyclerView;
        this.titleBar = titleBarLayout;
        this.tabLayout = tabLayout;
        this.titleText = metaTextView;
        this.topDivider = view;
        this.middleDivider = view2;
        this.bottomDivider = view3;
        this.pager = viewPager2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static DialogAddCardFrameBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is attached to viewGroup only when z is true, and only after inflation has
     * finished.
     */
    public static DialogAddCardFrameBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_add_card_frame, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static DialogAddCardFrameBinding bind(View view) {
        int i = R.id.appBar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
        if (appBarLayout != null) {
            i = R.id.coordinator;
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, i);
            if (coordinatorLayout != null) {
                i = R.id.bottomSheetHandle;
                // The included layout's root is looked up like any other child and is handed to
                // the nested bind only if present.
                View findChildViewById = ViewBindings.findChildViewById(view, i);
                if (findChildViewById != null) {
                    // The nested bind runs before cardList and the later ids are checked, so a
                    // failure inside it surfaces before those lookups. There is no catch here, so
                    // anything it throws leaves this bind unchanged.
                    IncludeCommonBottomSheetHandleBinding bind = IncludeCommonBottomSheetHandleBinding.bind(findChildViewById);
                    i = R.id.cardList;
                    EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, i);
                    if (epoxyRecyclerView != null) {
                        i = R.id.titleBar;
                        TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(view, i);
                        if (titleBarLayout != null) {
                            i = R.id.tabLayout;
                            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, i);
                            if (tabLayout != null) {
                                i = R.id.titleText;
                                MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                if (metaTextView != null) {
                                    i = R.id.topDivider;
                                    View findChildViewById2 = ViewBindings.findChildViewById(view, i);
                                    if (findChildViewById2 != null) {
                                        i = R.id.middleDivider;
                                        View findChildViewById3 = ViewBindings.findChildViewById(view, i);
                                        if (findChildViewById3 != null) {
                                            i = R.id.bottomDivider;
                                            View findChildViewById4 = ViewBindings.findChildViewById(view, i);
                                            if (findChildViewById4 != null) {
                                                i = R.id.pager;
                                                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, i);
                                                if (viewPager2 != null) {
                                                    // Passes twelve arguments: the root cast to
                                                    // ConstraintLayout plus the eleven resolved
                                                    // children, with the nested binding in place of the
                                                    // raw handle view.
                                                    return new DialogAddCardFrameBinding((ConstraintLayout) view, appBarLayout, coordinatorLayout, bind, epoxyRecyclerView, titleBarLayout, tabLayout, metaTextView, findChildViewById2, findChildViewById3, findChildViewById4, viewPager2);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i still holds the last id tried, which may be bottomSheetHandle itself when the included
        // root is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
