/*
 * Wraps the fragment_home layout, whose root is a RelativeLayout rather than the ConstraintLayout
 * used by the other bindings in this package shown alongside it. Inflating hands the new tree to
 * bind, which looks up sixteen children in a fixed order. bind throws a NullPointerException
 * naming the first id it cannot find, and otherwise stores all views in final fields through the
 * constructor. getRoot exposes the root with its RelativeLayout type, so callers need no cast.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentHomeBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final ImageView badgeImage;
    public final ImageView bgImage;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ImageView coverImage;
    /**
     * Cast from the inflated view in bind, so the layout's root element must be a RelativeLayout.
     */
    public final RelativeLayout rootView;
    public final ConstraintLayout headerLayout;
    public final ImageView logoImage;
    /**
     * Filled from R.id.home_loading_view.
     */
    public final LoadingView loadingStateView;
    public final MetaRefreshLayout refreshLayout;
    /**
     * Filled from R.id.recycler_view, while recentList comes from R.id.recent_list.
     */
    public final RecyclerView gameList;
    public final RecyclerView recentList;
    public final ImageView emptyImage;
    public final TextView emptyText;
    /**
     * Plain View fields, because the two divider lookups are stored without a cast.
     */
    public final View dividerTop;
    public final View dividerBottom;
    public final StatusBarPlaceHolderView statusBarPlaceholder;

    /**
     * Assigns its arguments without checking them. Four ImageView parameters come in a row, bound
     * in bind to bg_image, home_cover_image, home_logo_image and badge_image, and a fifth for
     * empty_image follows the two RecyclerViews; reordering any same-typed pair still compiles but
     * mixes up the fields.
     */
    public FragmentHomeBinding(RelativeLayout relativeLayout, AppBarLayout appBarLayout, ConstraintLayout constraintLayout, CollapsingToolbarLayout collapsingToolbarLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, LoadingView loadingView, MetaRefreshLayout metaRefreshLayout, RecyclerView recyclerView, RecyclerView recyclerView2, ImageView imageView5, TextView textView, View view, View view2, StatusBarPlaceHolderView statusBarPlaceHolderView) {
        this.rootView = relativeLayout;
        this.appBar = appBarLayout;
        this.headerLayout = constraintLayout;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.bgImage = imageView;
        this.coverImage = imageView2;
        this.logoImage = imageView3;
        this.badgeImage = imageView4;
        this.loadingStateView = loadingView;
        this.refreshLayout = metaRefreshLayout;
        this.gameList = recyclerView;
        this.recentList = recyclerView2;
        this.emptyImage = imageView5;
        this.emptyText = textView;
        this.dividerTop = view;
        this.dividerBottom = view2;
        this.statusBarPlaceholder = statusBarPlaceHolderView;
    }

    /**
     * No parent and no attaching, so the root's layout_ attributes produce no parent-specific
     * LayoutParams.
     */
    public static FragmentHomeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup supplies layout params only. z makes this method add the inflated root itself, and
     * then viewGroup must be non-null.
     */
    public static FragmentHomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        // Adding by hand keeps the inflated root, not the parent, as the view handed to bind.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i is reassigned before each lookup, so after a null result control drops through every
     * closing brace to the throw with i still naming that id. For example, a missing
     * home_loading_view stops the search at the eighth lookup, and the remaining eight ids are
     * never checked.
     */
    public static FragmentHomeBinding bind(View view) {
        int i = R.id.app_bar;
        // findChildViewById returns null when no descendant of view has the id; the cast fails
        // only for a match of another type.
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
        if (appBarLayout != null) {
            i = R.id.header_layout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (constraintLayout != null) {
                i = R.id.collapsing_toolbar;
                // The header layout is looked up before the collapsing toolbar, which is the
                // reverse of their constructor order; the order here only decides which missing id
                // is reported first.
                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, i);
                if (collapsingToolbarLayout != null) {
                    i = R.id.bg_image;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView != null) {
                        i = R.id.home_cover_image;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView2 != null) {
                            i = R.id.home_logo_image;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView3 != null) {
                                i = R.id.badge_image;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView4 != null) {
                                    i = R.id.home_loading_view;
                                    LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, i);
                                    if (loadingView != null) {
                                        i = R.id.refresh_layout;
                                        MetaRefreshLayout metaRefreshLayout = (MetaRefreshLayout) ViewBindings.findChildViewById(view, i);
                                        if (metaRefreshLayout != null) {
                                            i = R.id.recycler_view;
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                            if (recyclerView != null) {
                                                i = R.id.recent_list;
                                                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                if (recyclerView2 != null) {
                                                    i = R.id.empty_image;
                                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                    if (imageView5 != null) {
                                                        i = R.id.home_empty_text;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView != null) {
                                                            i = R.id.divider_top;
                                                            // Kept as View with no cast, like the divider lookup
                                                            // that follows.
                                                            View dividerTopView = ViewBindings.findChildViewById(view, i);
                                                            if (dividerTopView != null) {
                                                                i = R.id.divider_bottom;
                                                                View dividerBottomView = ViewBindings.findChildViewById(view, i);
                                                                if (dividerBottomView != null) {
                                                                    i = R.id.home_status_bar_placeholder;
                                                                    StatusBarPlaceHolderView statusBarPlaceHolderView = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(view, i);
                                                                    if (statusBarPlaceHolderView != null) {
                                                                        // The root is cast last. Argument order here must
                                                                        // mirror the constructor's parameters one for one.
                                                                        return new FragmentHomeBinding((RelativeLayout) view, appBarLayout, constraintLayout, collapsingToolbarLayout, imageView, imageView2, imageView3, imageView4, loadingView, metaRefreshLayout, recyclerView, recyclerView2, imageView5, textView, dividerTopView, dividerBottomView, statusBarPlaceHolderView);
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
                        }
                    }
                }
            }
        }
        // getResourceName gives the readable resource name of the missing id, and itself throws
        // Resources.NotFoundException if the id is unknown.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout; every call returns the same root
     * instance.
     */
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
