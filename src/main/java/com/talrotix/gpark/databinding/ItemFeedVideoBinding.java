/*
 * Binds a feed video item whose root is a LinearLayout containing an included controller layout, a
 * thumbnail image, a CardView and an ExoPlayer StyledPlayerView. bind finds each child by id,
 * wraps the controller view in its own binding, and throws with the name of the first view it
 * cannot find.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemFeedVideoBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * Holds the object returned by LayoutFeedControllerViewBinding.bind for the controller view,
     * not the view itself.
     */
    public final LayoutFeedControllerViewBinding controller;
    public final ImageView thumbnail;
    public final CardView cardView;
    public final StyledPlayerView player;

    public ItemFeedVideoBinding(LinearLayout root, LayoutFeedControllerViewBinding controller, ImageView thumbnail,
                                CardView cardView, StyledPlayerView player) {
        this.root = root;
        this.controller = controller;
        this.thumbnail = thumbnail;
        this.cardView = cardView;
        this.player = player;
    }

    public static ItemFeedVideoBinding bind(View rootView) {
        int id;
        id = R.id.controller;
        View controller = ViewBindings.findChildViewById(rootView, id);
        if (controller != null) {
            // The nested bind runs right after the controller view is found and before the
            // thumbnail is checked, so anything it throws surfaces ahead of the remaining lookups.
            LayoutFeedControllerViewBinding binding_controller = LayoutFeedControllerViewBinding.bind(controller);
            id = R.id.thumbnail;
            ImageView thumbnail = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (thumbnail != null) {
                id = R.id.cardView;
                CardView cardView = (CardView)ViewBindings.findChildViewById(rootView, id);
                if (cardView != null) {
                    id = R.id.player;
                    StyledPlayerView player = (StyledPlayerView)ViewBindings.findChildViewById(rootView, id);
                    if (player != null) {
                        // Reaching this line means all four lookups succeeded. rootView is cast to
                        // LinearLayout, so a root of any other type raises ClassCastException.
                        return new ItemFeedVideoBinding((LinearLayout) rootView, binding_controller, thumbnail, cardView, player);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemFeedVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFeedVideoBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // The view is inflated without attaching, so parent only supplies layout params. addView
        // runs only when attachToParent is true, and bind then validates the tree.
        View root = inflater.inflate(R.layout.item_feed_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
