/*
 * Binds the friend list header, whose FrameLayout root wraps a ConstraintLayout container with an
 * icon, an avatar, a title and a subtitle. inflate builds the view tree and hands it to bind. bind
 * resolves five children by id in order and wraps them, with the root, in one holder. The first
 * missing child ends the bind with an exception.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterFriendListHeaderBinding implements ViewBinding {
    public final ShapeableImageView avatar;
    public final ConstraintLayout container;
    public final ImageView icon;
    public final FrameLayout rootView;
    public final MetaTextView subtitleText;
    public final MetaTextView titleText;

    public AdapterFriendListHeaderBinding(FrameLayout rootView2, ConstraintLayout container2, ImageView icon2, ShapeableImageView avatar2, MetaTextView titleText2, MetaTextView subtitleText2) {
        this.rootView = rootView2;
        this.container = container2;
        this.icon = icon2;
        this.avatar = avatar2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static AdapterFriendListHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is applied by addView after inflation rather than by the inflater, so parent
     * must be non-null when it is true.
     */
    public static AdapterFriendListHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_friend_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterFriendListHeaderBinding bind(View rootView2) {
        // Lookups run container, headerIcon, headerAvatar, titleText, friendName. Each id is
        // stored in id before its lookup, so a failure reports the right resource name.
        int id = R.id.container;
        ConstraintLayout container2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, id);
        if (container2 != null) {
            id = R.id.headerIcon;
            ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
            if (icon2 != null) {
                id = R.id.headerAvatar;
                ShapeableImageView avatar2 = (ShapeableImageView) ViewBindings.findChildViewById(rootView2, id);
                if (avatar2 != null) {
                    id = R.id.titleText;
                    MetaTextView titleText2 = (MetaTextView) ViewBindings.findChildViewById(rootView2, id);
                    if (titleText2 != null) {
                        // subtitleText is filled from the view with id friendName.
                        id = R.id.friendName;
                        MetaTextView subtitleText2 = (MetaTextView) ViewBindings.findChildViewById(rootView2, id);
                        if (subtitleText2 != null) {
                            // The root is cast to FrameLayout, while container is the separately
                            // found ConstraintLayout child, so these two fields are different
                            // views.
                            return new AdapterFriendListHeaderBinding((FrameLayout) rootView2, container2, icon2, avatar2, titleText2, subtitleText2);
                        }
                    }
                }
            }
        }
        // If, say, headerIcon is absent, control skips every inner branch and the message is built
        // from headerIcon's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
