/*
 * Gives typed access to the inflated topic-detail tab layout: an app bar, coordinator and content
 * container, a header, a publish entrance, image, loading view, progress bar, status bar
 * placeholder, title bar, tabs, divider and a ViewPager2. The header and the publish entrance are
 * included layouts. bind turns them into HeaderTopicDetailBinding and
 * IncludeCommunityPublishEntranceBinding through those classes' own bind methods, so those two
 * fields hold bindings rather than views. bind checks thirteen IDs in a fixed order and throws on
 * the first one missing. Several fields take their views from topic-prefixed IDs whose names
 * differ from the field names.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;
import com.talrotix.gpark.ui.view.VerticalCoordinatorLayout;
import com.talrotix.gpark.ui.view.AllowStateLossFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentTopicDetailTabBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final AllowStateLossFrameLayout contentContainer;
    public final VerticalCoordinatorLayout coordinatorLayout;
    /**
     * Filled from ID topicDivider, not divider.
     */
    public final View divider;
    /**
     * Built by HeaderTopicDetailBinding.bind from the view with ID headerView; any exception that
     * bind throws propagates out of this class's bind unchanged.
     */
    public final HeaderTopicDetailBinding headerBinding;
    /**
     * Built by IncludeCommunityPublishEntranceBinding.bind from the view with ID publishEntrance,
     * after the header binding already exists.
     */
    public final IncludeCommunityPublishEntranceBinding publishEntranceBinding;
    /**
     * Filled from ID topicImageView.
     */
    public final ImageView imageView;
    /**
     * Filled from ID topicLoadingView.
     */
    public final LoadingView loadingView;
    public final ProgressBar progressBar;
    public final ConstraintLayout root;
    public final TabLayout tabLayout;
    /**
     * Filled from ID topicStatusBarPlaceholder.
     */
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    /**
     * Filled from ID topicTitleBar.
     */
    public final TitleBarLayout titleBar;
    public final ViewPager2 viewPager;

    /**
     * Parameters follow bind's lookup order. Note that tabLayout precedes divider here, while the
     * field declarations list them the other way round, so positional callers must follow this
     * signature.
     */
    public FragmentTopicDetailTabBinding(ConstraintLayout root, AppBarLayout appBar, AllowStateLossFrameLayout contentContainer, VerticalCoordinatorLayout coordinatorLayout, HeaderTopicDetailBinding headerBinding, IncludeCommunityPublishEntranceBinding publishEntranceBinding, ImageView imageView, LoadingView loadingView, ProgressBar progressBar, StatusBarPlaceHolderView statusBarPlaceholder, TitleBarLayout titleBar, TabLayout tabLayout, View divider, ViewPager2 viewPager) {
        this.root = root;
        this.appBar = appBar;
        this.contentContainer = contentContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.headerBinding = headerBinding;
        this.publishEntranceBinding = publishEntranceBinding;
        this.imageView = imageView;
        this.loadingView = loadingView;
        this.progressBar = progressBar;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.titleBar = titleBar;
        this.tabLayout = tabLayout;
        this.divider = divider;
        this.viewPager = viewPager;
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static FragmentTopicDetailTabBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent: no container-derived layout params and no attachment.
        return inflate(inflater, null, false);
    }

    public static FragmentTopicDetailTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned root is the inflated layout itself.
        // The parent, when given, only shapes its layout params.
        View root = inflater.inflate(R.layout.fragment_topic_detail_tab, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null; otherwise this throws
            // before any nested binding is built.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTopicDetailTabBinding bind(View rootView) {
        // Checks run appBar, contentContainer, coordinatorLayout, headerView, publishEntrance,
        // topicImageView, topicLoadingView, progressBar, topicStatusBarPlaceholder, topicTitleBar,
        // tabLayout, topicDivider, viewPager. For example, a layout missing both tabLayout and
        // viewPager reports tabLayout.
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appBar);
        if (appBar != null) {
            AllowStateLossFrameLayout contentContainer = (AllowStateLossFrameLayout) ViewBindings.findChildViewById(rootView, R.id.contentContainer);
            if (contentContainer != null) {
                VerticalCoordinatorLayout coordinatorLayout = (VerticalCoordinatorLayout) ViewBindings.findChildViewById(rootView, R.id.coordinatorLayout);
                if (coordinatorLayout != null) {
                    // The included header is found as a plain View because its own binding class,
                    // not this one, decides what its children must be.
                    View headerView = ViewBindings.findChildViewById(rootView, R.id.headerView);
                    if (headerView != null) {
                        // The nested bind runs before publishEntrance is checked. If
                        // publishEntrance is missing, this header binding is discarded and the
                        // thrown exception names publishEntrance. If the header's own bind fails,
                        // that exception surfaces first.
                        HeaderTopicDetailBinding headerBinding = HeaderTopicDetailBinding.bind(headerView);
                        View publishEntranceView = ViewBindings.findChildViewById(rootView, R.id.publishEntrance);
                        if (publishEntranceView != null) {
                            // The nested publish-entrance bind likewise runs before any later ID
                            // is checked, so its failures take precedence over a missing
                            // topicImageView and the rest.
                            IncludeCommunityPublishEntranceBinding publishEntranceBinding = IncludeCommunityPublishEntranceBinding.bind(publishEntranceView);
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.topicImageView);
                            if (imageView != null) {
                                LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, R.id.topicLoadingView);
                                if (loadingView != null) {
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
                                    if (progressBar != null) {
                                        StatusBarPlaceHolderView statusBarPlaceholder = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, R.id.topicStatusBarPlaceholder);
                                        if (statusBarPlaceholder != null) {
                                            TitleBarLayout titleBar = (TitleBarLayout) ViewBindings.findChildViewById(rootView, R.id.topicTitleBar);
                                            if (titleBar != null) {
                                                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabLayout);
                                                if (tabLayout != null) {
                                                    View divider = ViewBindings.findChildViewById(rootView, R.id.topicDivider);
                                                    if (divider != null) {
                                                        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.viewPager);
                                                        if (viewPager != null) {
                                                            // The root is cast to ConstraintLayout last, so a
                                                            // wrongly typed root is reported only once all
                                                            // thirteen lookups and both nested binds have
                                                            // succeeded.
                                                            return new FragmentTopicDetailTabBinding((ConstraintLayout) rootView, appBar, contentContainer, coordinatorLayout, headerBinding, publishEntranceBinding, imageView, loadingView, progressBar, statusBarPlaceholder, titleBar, tabLayout, divider, viewPager);
                                                        }
                                                        // Each branch resolves the failing ID to its
                                                        // resource name for the exception text. The branch
                                                        // here covers only viewPager.
                                                        String missingId = rootView.getResources().getResourceName(R.id.viewPager);
                                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                    }
                                                    String missingId2 = rootView.getResources().getResourceName(R.id.topicDivider);
                                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
                                                }
                                                String missingId3 = rootView.getResources().getResourceName(R.id.tabLayout);
                                                throw new NullPointerException("Missing required view with ID: ".concat(missingId3));
                                            }
                                            String missingId4 = rootView.getResources().getResourceName(R.id.topicTitleBar);
                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId4));
                                        }
                                        String missingId5 = rootView.getResources().getResourceName(R.id.topicStatusBarPlaceholder);
                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId5));
                                    }
                                    String missingId6 = rootView.getResources().getResourceName(R.id.progressBar);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId6));
                                }
                                String missingId7 = rootView.getResources().getResourceName(R.id.topicLoadingView);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingId7));
                            }
                            String missingId8 = rootView.getResources().getResourceName(R.id.topicImageView);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId8));
                        }
                        // This branch covers a missing publishEntrance and sits between the header
                        // and image checks in the nesting. The variable's numeric suffix does not
                        // reflect the check order.
                        String missingId13 = rootView.getResources().getResourceName(R.id.publishEntrance);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId13));
                    }
                    String missingId9 = rootView.getResources().getResourceName(R.id.headerView);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId9));
                }
                String missingId10 = rootView.getResources().getResourceName(R.id.coordinatorLayout);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId10));
            }
            String missingId11 = rootView.getResources().getResourceName(R.id.contentContainer);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId11));
        }
        String missingId12 = rootView.getResources().getResourceName(R.id.appBar);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId12));
    }
}
