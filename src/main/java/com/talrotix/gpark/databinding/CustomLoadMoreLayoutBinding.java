/*
 * Binds the load-more footer layout: a FrameLayout root containing a Lottie animation view, three
 * FrameLayouts, a LinearLayout and two MetaTextViews. inflate creates the layout and hands its
 * root to bind. bind resolves the seven children in a fixed sequence and constructs the binding
 * only once all are present. The fields are final, so a binding instance keeps referring to the
 * same views.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class CustomLoadMoreLayoutBinding implements ViewBinding {
    public final FrameLayout emptyContainer;
    public final FrameLayout errorContainer;
    public final MetaTextView footerLayout;
    public final LottieAnimationView loadingAnimation;
    public final FrameLayout loadingContainer;
    /**
     * primaryText is typed LinearLayout and footerLayout is typed MetaTextView, matching the views
     * bound to those ids. Callers must use these declared types.
     */
    public final LinearLayout primaryText;
    public final FrameLayout root;
    public final MetaTextView secondaryText;

    /**
     * Parameter order mirrors bind's lookup order: the animation first, then the three
     * FrameLayouts, then the LinearLayout and the two text views.
     */
    public CustomLoadMoreLayoutBinding(FrameLayout frameLayout, LottieAnimationView lottieAnimationView, FrameLayout frameLayout2, FrameLayout frameLayout3, FrameLayout frameLayout4, LinearLayout linearLayout, MetaTextView metaTextView, MetaTextView metaTextView2) {
        this.root = frameLayout;
        this.loadingAnimation = lottieAnimationView;
        this.loadingContainer = frameLayout2;
        this.errorContainer = frameLayout3;
        this.emptyContainer = frameLayout4;
        this.primaryText = linearLayout;
        this.footerLayout = metaTextView;
        this.secondaryText = metaTextView2;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent, so the caller must add the returned root to a hierarchy itself.
     */
    public static CustomLoadMoreLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CustomLoadMoreLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.custom_load_more_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CustomLoadMoreLayoutBinding bind(View view) {
        // The three FrameLayouts are told apart only by id. frameLayout, frameLayout2 and
        // frameLayout3 become loadingContainer, errorContainer and emptyContainer in that order.
        // Because they share a type, reordering the constructor arguments would compile and
        // silently swap them.
        int i = R.id.loadingAnimation;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
        if (lottieAnimationView != null) {
            i = R.id.loadingContainer;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (frameLayout != null) {
                i = R.id.errorContainer;
                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                if (frameLayout2 != null) {
                    i = R.id.emptyContainer;
                    FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                    if (frameLayout3 != null) {
                        i = R.id.primaryText;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout != null) {
                            i = R.id.footerLayout;
                            MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                            if (metaTextView != null) {
                                i = R.id.secondaryText;
                                MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                if (metaTextView2 != null) {
                                    // The root cast fails with ClassCastException unless the
                                    // inflated root is a FrameLayout.
                                    return new CustomLoadMoreLayoutBinding((FrameLayout) view, lottieAnimationView, frameLayout, frameLayout2, frameLayout3, linearLayout, metaTextView, metaTextView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only one id is ever reported: the first missing one in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
