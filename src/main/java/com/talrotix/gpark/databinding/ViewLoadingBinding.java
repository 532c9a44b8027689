/*
 * Binds the loading layout, collecting nine required child views into final fields: several
 * MetaTextViews, an ImageView, a LinearLayout container and a Lottie animation view. inflate does
 * not create a standalone root; it adds the layout's content straight into the given parent and
 * binds against that parent, so getRoot returns the caller's own container. bind checks each child
 * in turn and throws naming the first missing id, so a returned binding always has every field
 * non-null.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import resources.BindingLayoutIds;

public final class ViewLoadingBinding implements ViewBinding {
    public final MetaTextView actionText;
    public final MetaTextView cancelText;
    public final ImageView loadingIcon;
    public final LinearLayout loadingLayout;
    public final LottieAnimationView lottieView;
    public final MetaTextView messageText;
    /**
     * Typed as a plain View because the root is whatever view was passed to bind, which after
     * inflate is the caller's parent.
     */
    public final View root;
    public final MetaTextView subtitleText;
    public final MetaTextView tipText;
    public final MetaTextView titleText;

    /**
     * Argument order follows the lookup sequence in bind. Six of the arguments are MetaTextViews,
     * so swapping two of them still compiles but wires the wrong text view to a field.
     */
    public ViewLoadingBinding(View view, MetaTextView metaTextView, ImageView imageView, LinearLayout linearLayout, LottieAnimationView lottieAnimationView, MetaTextView metaTextView2, MetaTextView metaTextView3, MetaTextView metaTextView4, MetaTextView metaTextView5, MetaTextView metaTextView6) {
        this.root = view;
        this.messageText = metaTextView;
        this.loadingIcon = imageView;
        this.loadingLayout = linearLayout;
        this.lottieView = lottieAnimationView;
        this.tipText = metaTextView2;
        this.titleText = metaTextView3;
        this.subtitleText = metaTextView4;
        this.actionText = metaTextView5;
        this.cancelText = metaTextView6;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    /**
     * The two-argument LayoutInflater.inflate attaches the inflated content to viewGroup. That is
     * why this overload has no attach flag and rejects a null parent before inflating.
     */
    public static ViewLoadingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        layoutInflater.inflate(BindingLayoutIds.viewLoading, viewGroup);
        // Binding runs on the parent rather than on the inflated view, so the child lookups search
        // everything under viewGroup, including any views it already held.
        return bind(viewGroup);
    }

    /**
     * i is reassigned just before each search, so the exception built at the end reports the id of
     * the first view that was not found. For example, if the message, icon, layout and Lottie
     * views are all present, the message names loadingTip.
     */
    public static ViewLoadingBinding bind(View view) {
        int i = R.id.loadingMessage;
        MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
        if (metaTextView != null) {
            i = R.id.loadingIcon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.loadingLayout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.id.loadingLottie;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
                    if (lottieAnimationView != null) {
                        i = R.id.loadingTip;
                        MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                        if (metaTextView2 != null) {
                            i = R.id.loadingTitle;
                            MetaTextView metaTextView3 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                            if (metaTextView3 != null) {
                                i = R.id.loadingSubtitle;
                                MetaTextView metaTextView4 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                if (metaTextView4 != null) {
                                    i = R.id.loadingAction;
                                    MetaTextView metaTextView5 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                    if (metaTextView5 != null) {
                                        i = R.id.loadingCancel;
                                        MetaTextView metaTextView6 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                        if (metaTextView6 != null) {
                                            // The given view is stored as the root without a cast,
                                            // so bind accepts any View type as the root.
                                            return new ViewLoadingBinding(view, metaTextView, imageView, linearLayout, lottieAnimationView, metaTextView2, metaTextView3, metaTextView4, metaTextView5, metaTextView6);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
