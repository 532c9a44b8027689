/*
 * Binds the item_ugc_comment_loading layout: a FrameLayout root holding an inner FrameLayout
 * container, a Lottie animation view and a meta text view. inflate creates the tree without
 * attaching it, adds it to the parent only when asked, and then calls bind. bind checks the three
 * children in order and either returns a binding or throws naming the first missing id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemUgcCommentLoadingBinding implements ViewBinding {
    public final FrameLayout loadingContainer;
    public final LottieAnimationView loadingAnimation;
    public final MetaTextView loadingText;
    /**
     * Outer FrameLayout given to bind and returned by getRoot; it is a separate view from
     * loadingContainer, which is one of its children.
     */
    public final FrameLayout rootView;

    public ItemUgcCommentLoadingBinding(FrameLayout rootView, FrameLayout loadingContainer, LottieAnimationView loadingAnimation, MetaTextView loadingText) {
        this.rootView = rootView;
        this.loadingContainer = loadingContainer;
        this.loadingAnimation = loadingAnimation;
        this.loadingText = loadingText;
    }

    /**
     * Lookups are nested in the order loadingContainer, loadingAnimation, loadingText; id keeps
     * the last id tried, so with the container present but the animation missing, the message
     * names R.id.loadingAnimation.
     */
    public static ItemUgcCommentLoadingBinding bind(View view) {
        int id = R.id.loadingContainer;
        FrameLayout loadingContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (loadingContainer != null) {
            id = R.id.loadingAnimation;
            LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
            if (loadingAnimation != null) {
                id = R.id.loadingText;
                MetaTextView loadingText = (MetaTextView) ViewBindings.findChildViewById(view, id);
                if (loadingText != null) {
                    // The cast of the root happens only after all three children were found.
                    return new ItemUgcCommentLoadingBinding((FrameLayout) view, loadingContainer, loadingAnimation, loadingText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * No parent, so the item gets no parent layout params and is not attached.
     */
    public static ItemUgcCommentLoadingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * The inflater is asked not to attach so that it returns this item's root, which bind needs;
     * attaching is done afterwards with addView, which requires a non-null viewGroup.
     */
    public static ItemUgcCommentLoadingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_ugc_comment_loading, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
