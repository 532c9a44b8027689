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

/**
 * Holds typed references to the views of the community feed tab layout. Every field is non-null
 * once bind has returned.
 */
public final class FragmentCommunityFeedTabBinding implements ViewBinding {
    public final ConstraintLayout rootView;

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

    public FragmentCommunityFeedTabBinding(ConstraintLayout constraintLayout, IncludeCommunityPublishEntranceBinding includeCommunityPublishEntranceBinding, ImageView imageView, ProgressBar progressBar, StatusBarPlaceHolderView statusBarPlaceHolderView, MinWidthTabLayout minWidthTabLayout, MetaTextView metaTextView, View view, ViewPager2 viewPager2) {
        this.rootView = constraintLayout;
        this.publishEntrance = includeCommunityPublishEntranceBinding;
        this.feedImage = imageView;
        this.progressBar = progressBar;
        this.statusBarPlaceholder = statusBarPlaceHolderView;
        this.tabLayout = minWidthTabLayout;
        this.titleText = metaTextView;
        this.spacerView = view;
        this.viewPager = viewPager2;
    }

    /**
     * Looks up each required child in a fixed order and returns only when all eight are found. The
     * first missing view ends the search, and its ID is named in the thrown NullPointerException.
     * Views after it are never looked up.
     */
    public static FragmentCommunityFeedTabBinding bind(View view) {
        int i = R.id.publishEntranceId;
        // The publish entrance is an included layout. Its raw view is wrapped by its own binding,
        // whose bind can throw for its own missing children before this chain continues.
        View findChildViewById = ViewBindings.findChildViewById(view, i);
        if (findChildViewById != null) {
            IncludeCommunityPublishEntranceBinding bind = IncludeCommunityPublishEntranceBinding.bind(findChildViewById);
            int i2 = R.id.feedImageId;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i2);
            if (imageView != null) {
                int i3 = R.id.progressBarId;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i3);
                if (progressBar != null) {
                    int i4 = R.id.statusBarPlaceholderId;
                    StatusBarPlaceHolderView statusBarPlaceHolderView = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(view, i4);
                    if (statusBarPlaceHolderView != null) {
                        int i5 = R.id.tabLayoutId;
                        MinWidthTabLayout minWidthTabLayout = (MinWidthTabLayout) ViewBindings.findChildViewById(view, i5);
                        if (minWidthTabLayout != null) {
                            int i6 = R.id.titleTextId;
                            MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i6);
                            if (metaTextView != null) {
                                int i7 = R.id.spacerViewId;
                                View findChildViewById2 = ViewBindings.findChildViewById(view, i7);
                                if (findChildViewById2 != null) {
                                    int i8 = R.id.viewPagerId;
                                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, i8);
                                    if (viewPager2 != null) {
                                        // The view passed to bind must itself be a
                                        // ConstraintLayout, or this cast throws ClassCastException
                                        // even though every child was found.
                                        return new FragmentCommunityFeedTabBinding((ConstraintLayout) view, bind, imageView, progressBar, statusBarPlaceHolderView, minWidthTabLayout, metaTextView, findChildViewById2, viewPager2);
                                    }
                                    // Each failure branch copies its lookup's ID into i, so the
                                    // single throw below names the absent view. The outermost miss
                                    // needs no branch because i already holds publishEntranceId.
                                    i = i8;
                                } else {
                                    i = i7;
                                }
                            } else {
                                i = i6;
                            }
                        } else {
                            i = i5;
                        }
                    } else {
                        i = i4;
                    }
                } else {
                    i = i3;
                }
            } else {
                i = i2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * With a null parent, the root's layout_ attributes have no parent to build LayoutParams from,
     * so they are dropped.
     */
    public static FragmentCommunityFeedTabBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentCommunityFeedTabBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing the parent with attachToRoot false still builds LayoutParams from it without
        // adding the view. This also makes inflate return the layout's own root, which is what
        // bind expects.
        View inflate = layoutInflater.inflate(R.layout.fragment_community_feed_tab, viewGroup, false);
        // When z is true, viewGroup must be non-null, or addView throws NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
