/*
 * Binds the game detail cover item, a CardView holding a video player view, its control view and a
 * cover image. inflate creates the card and calls bind. bind casts the root to CardView, then
 * finds the control view, the cover image and the player view in that order, and throws naming the
 * first one that is missing.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.talrotix.gpark.ui.view.video.MetaStyledPlayerControlView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterGameDetailCoverBinding implements ViewBinding {
    public final CardView container;
    public final MetaStyledPlayerControlView controlView;
    public final ImageView coverImage;
    public final StyledPlayerView playerView;
    public final CardView rootView;

    public AdapterGameDetailCoverBinding(CardView rootView2, CardView container2, MetaStyledPlayerControlView controlView2, ImageView coverImage2, StyledPlayerView playerView2) {
        this.rootView = rootView2;
        this.container = container2;
        this.controlView = controlView2;
        this.coverImage = coverImage2;
        this.playerView = playerView2;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public static AdapterGameDetailCoverBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, since addView is called on it after
     * inflation.
     */
    public static AdapterGameDetailCoverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_game_detail_cover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterGameDetailCoverBinding bind(View rootView2) {
        // The root is cast before any lookup, so a root that is not a CardView fails with a
        // ClassCastException even when all children exist.
        CardView container2 = (CardView) rootView2;
        int id = R.id.controlView;
        MetaStyledPlayerControlView controlView2 = (MetaStyledPlayerControlView) ViewBindings.findChildViewById(rootView2, id);
        if (controlView2 != null) {
            id = R.id.coverImage;
            ImageView coverImage2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
            if (coverImage2 != null) {
                id = R.id.playerView;
                StyledPlayerView playerView2 = (StyledPlayerView) ViewBindings.findChildViewById(rootView2, id);
                if (playerView2 != null) {
                    // container2 is passed for both rootView and container, so the two fields
                    // always refer to the same CardView.
                    return new AdapterGameDetailCoverBinding(container2, container2, controlView2, coverImage2, playerView2);
                }
            }
        }
        // If coverImage is missing, id holds coverImage at this point and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
