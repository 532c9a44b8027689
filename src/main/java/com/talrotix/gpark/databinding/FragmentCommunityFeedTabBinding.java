/*
 * Gives callers typed, final references to the root and eight required children of one inflated
 * layout, and wraps one of those children in its own nested binding. Either inflate overload
 * inflates the layout without attaching it, adds it to a parent if asked, and passes the root to
 * bind. bind looks up every child by ID in a fixed order. It then builds the object through the
 * constructor, or throws NullPointerException naming the first ID it could not find. Because bind
 * checks every lookup before construction, an instance it returns holds no null field.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.MinWidthTabLayout;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentCommunityFeedTabBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to this type only after every child lookup has succeeded. A
     * layout root of another class therefore fails with ClassCastException at that last step.
     */
    public final ConstraintLayout rootView;

    /**
     * Holds a nested binding rather than a raw view. bind finds the included child by ID and hands
     * it to that binding's own bind, which checks the inner views.
     */
    public final IncludeCommunityPublishEntranceBinding publishEntrance;
    public final ImageView feedImage;
    public final ProgressBar progressBar;
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    public final MinWidthTabLayout tabLayout;
    public final MetaTextView titleText;
    public final View spacerView;
    public final ViewPager2 viewPager;

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Stores the arguments without checking them. bind only passes non-null views, but a direct
     * caller could pass null and the field would keep it.
     */
    public FragmentCommunityFeedTabBinding(ConstraintLayout rootView, IncludeCommunityPublishEntranceBinding publishEntrance, ImageView feedImage, ProgressBar progressBar, StatusBarPlaceHolderView statusBarPlaceholder, MinWidthTabLayout tabLayout, MetaTextView titleText, View spacerView, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.publishEntrance = publishEntrance;
        this.feedImage = feedImage;
        this.progressBar = progressBar;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.spacerView = spacerView;
        this.viewPager = viewPager;
    }

    /**
     * Each lookup goes through ViewBindings.findChildViewById, which searches the descendants of
     * view. Each result is cast to its field's type, so a view with the right ID but the wrong
     * class fails with ClassCastException rather than the missing-view error.
     */
    public static FragmentCommunityFeedTabBinding bind(View view) {
        // Lookups stop at the first miss, so only one absent view is ever reported. If both
        // tabLayout and viewPager are missing, the message names tabLayoutId because tabLayout is
        // looked up first.
        int id = R.id.publishEntranceId;
        View publishEntranceView = ViewBindings.findChildViewById(view, id);
        if (publishEntranceView != null) {
            // The include is bound before the remaining lookups. An exception from its own bind
            // propagates first, and the lookups below never run.
            IncludeCommunityPublishEntranceBinding publishEntrance = IncludeCommunityPublishEntranceBinding.bind(publishEntranceView);
            int feedImageId = R.id.feedImageId;
            ImageView feedImage = (ImageView) ViewBindings.findChildViewById(view, feedImageId);
            if (feedImage != null) {
                int progressBarId = R.id.progressBarId;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, progressBarId);
                if (progressBar != null) {
                    int statusBarPlaceholderId = R.id.statusBarPlaceholderId;
                    StatusBarPlaceHolderView statusBarPlaceholder = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(view, statusBarPlaceholderId);
                    if (statusBarPlaceholder != null) {
                        int tabLayoutId = R.id.tabLayoutId;
                        MinWidthTabLayout tabLayout = (MinWidthTabLayout) ViewBindings.findChildViewById(view, tabLayoutId);
                        if (tabLayout != null) {
                            int titleTextId = R.id.titleTextId;
                            MetaTextView titleText = (MetaTextView) ViewBindings.findChildViewById(view, titleTextId);
                            if (titleText != null) {
                                int spacerViewId = R.id.spacerViewId;
                                View spacerView = ViewBindings.findChildViewById(view, spacerViewId);
                                if (spacerView != null) {
                                    int viewPagerId = R.id.viewPagerId;
                                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, viewPagerId);
                                    if (viewPager != null) {
                                        return new FragmentCommunityFeedTabBinding((ConstraintLayout) view, publishEntrance, feedImage, progressBar, statusBarPlaceholder, tabLayout, titleText, spacerView, viewPager);
                                    }
                                    // Each failure branch copies its lookup's ID into id, so the
                                    // single throw below names the absent view. The outermost miss
                                    // needs no branch because id already holds publishEntranceId.
                                    id = viewPagerId;
                                } else {
                                    id = spacerViewId;
                                }
                            } else {
                                id = titleTextId;
                            }
                        } else {
                            id = tabLayoutId;
                        }
                    } else {
                        id = statusBarPlaceholderId;
                    }
                } else {
                    id = progressBarId;
                }
            } else {
                id = feedImageId;
            }
        }
        // getResourceName turns the ID into its package:type/entry form for the message. If the ID
        // is unknown to the resources, it throws Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so layout parameters declared on the XML root are not turned into
     * LayoutParams for any container.
     */
    public static FragmentCommunityFeedTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCommunityFeedTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout parameters. Passing false keeps
        // the return value as the layout root, which is what bind expects.
        View root = inflater.inflate(R.layout.fragment_community_feed_tab, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView. If a required view is missing, the exception is thrown while
        // the root is already attached to parent.
        return bind(root);
    }
}
