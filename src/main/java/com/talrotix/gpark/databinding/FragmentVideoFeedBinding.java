/*
 * Binds the video feed layout: bind looks up eleven required views under a ConstraintLayout root
 * in a fixed order and hands them to the constructor, which only stores them. The lookups nest, so
 * each runs only after the previous one succeeds, and the first null ends binding with a
 * NullPointerException naming that id. The inflate overloads inflate the layout detached,
 * optionally add it to the parent, and then call bind.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.talrotix.gpark.ui.videofeed.FloatingProgressLayout;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.YALikeAnimationView;
import com.talrotix.gpark.ui.view.refresh.SimpleLoadmoreLayout;
import com.talrotix.gpark.ui.view.refresh.VideoFeedSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentVideoFeedBinding implements ViewBinding {
    public final FrameLayout container;
    /**
     * Plain View; bind does not cast it, so any view class under R.id.emptyView is accepted.
     */
    public final View emptyView;
    public final FloatingProgressLayout floatingProgress;
    public final SimpleLoadmoreLayout loadmoreLayout;
    public final LoadingView loadingView;
    public final YALikeAnimationView likeAnimation;
    public final StyledPlayerView playerView;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootView;
    public final VideoFeedSwipeRefreshLayout swipeRefresh;
    public final TextView textView;
    public final ViewPager2 viewPager;

    /**
     * Parameter order differs from field declaration order, and bind passes views in parameter
     * order. Any new view must be inserted at matching positions in both this signature and that
     * call.
     */
    public FragmentVideoFeedBinding(ConstraintLayout rootView, FrameLayout container, FloatingProgressLayout floatingProgress, YALikeAnimationView likeAnimation, LoadingView loadingView, ProgressBar progressBar, StyledPlayerView playerView, VideoFeedSwipeRefreshLayout swipeRefresh, TextView textView, View emptyView, SimpleLoadmoreLayout loadmoreLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.container = container;
        this.floatingProgress = floatingProgress;
        this.likeAnimation = likeAnimation;
        this.loadingView = loadingView;
        this.progressBar = progressBar;
        this.playerView = playerView;
        this.swipeRefresh = swipeRefresh;
        this.textView = textView;
        this.emptyView = emptyView;
        this.loadmoreLayout = loadmoreLayout;
        this.viewPager = viewPager;
    }

    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentVideoFeedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the parent with attach false gives the root layout params from the parent without
     * adding it. addView then adds it only when attachToParent is true, which needs a non-null
     * parent.
     */
    public static FragmentVideoFeedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_video_feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById searches only the descendants of rootView, so a root whose own id is one
     * of these does not count as found. rootView must be a ConstraintLayout for the cast in the
     * final return.
     */
    public static FragmentVideoFeedBinding bind(View rootView) {
        int i;
        // Example: if container and floatingProgress are found but likeAnimation is not, the else
        // at that depth sets i to R.id.likeAnimation. The eight later ids are then never searched,
        // and the message names likeAnimation.
        int viewId = R.id.container;
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (container != null) {
            int viewId2 = R.id.floatingProgress;
            FloatingProgressLayout floatingProgress = (FloatingProgressLayout) ViewBindings.findChildViewById(rootView, viewId2);
            if (floatingProgress != null) {
                int viewId3 = R.id.likeAnimation;
                YALikeAnimationView likeAnimation = (YALikeAnimationView) ViewBindings.findChildViewById(rootView, viewId3);
                if (likeAnimation != null) {
                    int viewId4 = R.id.loadingView;
                    LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, viewId4);
                    if (loadingView != null) {
                        int viewId5 = R.id.progressBar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, viewId5);
                        if (progressBar != null) {
                            int viewId6 = R.id.playerView;
                            // StyledPlayerView comes from ExoPlayer; bind only finds and casts it
                            // and configures nothing on it.
                            StyledPlayerView playerView = (StyledPlayerView) ViewBindings.findChildViewById(rootView, viewId6);
                            if (playerView != null) {
                                int viewId7 = R.id.swipeRefresh;
                                VideoFeedSwipeRefreshLayout swipeRefresh = (VideoFeedSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, viewId7);
                                if (swipeRefresh != null) {
                                    int viewId8 = R.id.textView;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, viewId8);
                                    if (textView != null) {
                                        int viewId9 = R.id.emptyView;
                                        View emptyView = ViewBindings.findChildViewById(rootView, viewId9);
                                        if (emptyView != null) {
                                            int viewId10 = R.id.loadmoreLayout;
                                            SimpleLoadmoreLayout loadmoreLayout = (SimpleLoadmoreLayout) ViewBindings.findChildViewById(rootView, viewId10);
                                            if (loadmoreLayout != null) {
                                                int viewId11 = R.id.viewPager;
                                                // The pager is looked up last, so it is reported
                                                // missing only when the ten views before it exist.
                                                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, viewId11);
                                                if (viewPager != null) {
                                                    // All eleven lookups succeeded here, so every final
                                                    // field of the result is non-null.
                                                    return new FragmentVideoFeedBinding((ConstraintLayout) rootView, container, floatingProgress, likeAnimation, loadingView, progressBar, playerView, swipeRefresh, textView, emptyView, loadmoreLayout, viewPager);
                                                }
                                                i = viewId11;
                                            } else {
                                                i = viewId10;
                                            }
                                        } else {
                                            i = viewId9;
                                        }
                                    } else {
                                        i = viewId8;
                                    }
                                } else {
                                    i = viewId7;
                                }
                            } else {
                                i = viewId6;
                            }
                        } else {
                            i = viewId5;
                        }
                    } else {
                        i = viewId4;
                    }
                } else {
                    i = viewId3;
                }
            } else {
                i = viewId2;
            }
        } else {
            i = viewId;
        }
        // Reached only on failure; i holds the single id whose lookup returned null, and
        // getResourceName turns it into package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
