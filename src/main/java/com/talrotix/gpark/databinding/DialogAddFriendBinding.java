/*
 * Binds the add-friend dialog layout: a RelativeLayout root holding an ImageView, a
 * ShapeableImageView and three MetaTextViews. inflate builds it and passes the root to bind. bind
 * resolves the five ids in order and constructs the binding only when all are found, otherwise
 * throwing with the missing id's resource name.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogAddFriendBinding implements ViewBinding {
    public final MetaTextView actionText;
    public final ShapeableImageView avatarImage;
    public final ImageView closeButton;
    public final MetaTextView nameText;
    public final RelativeLayout root;
    public final MetaTextView subtitleText;

    /**
     * The three MetaTextView arguments share a type and are assigned by position to nameText,
     * subtitleText and actionText, matching bind's lookup order.
     */
    public DialogAddFriendBinding(RelativeLayout relativeLayout, ImageView imageView, ShapeableImageView shapeableImageView, MetaTextView metaTextView, MetaTextView metaTextView2, MetaTextView metaTextView3) {
        this.root = relativeLayout;
        this.closeButton = imageView;
        this.avatarImage = shapeableImageView;
        this.nameText = metaTextView;
        this.subtitleText = metaTextView2;
        this.actionText = metaTextView3;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    public static DialogAddFriendBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates against viewGroup for layout params, then adds the view by hand only when z is
     * true.
     */
    public static DialogAddFriendBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_add_friend, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static DialogAddFriendBinding bind(View view) {
        // Lookup order is closeButton, avatarImage, nameText, subtitleText, actionText, and it
        // decides which id the error reports. For example, with avatarImage and actionText both
        // absent, the message names avatarImage.
        int i = R.id.closeButton;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.avatarImage;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
            if (shapeableImageView != null) {
                i = R.id.nameText;
                MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                if (metaTextView != null) {
                    i = R.id.subtitleText;
                    MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                    if (metaTextView2 != null) {
                        i = R.id.actionText;
                        MetaTextView metaTextView3 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                        if (metaTextView3 != null) {
                            // Casts the bound view itself to RelativeLayout, so a different root
                            // type throws ClassCastException here.
                            return new DialogAddFriendBinding((RelativeLayout) view, imageView, shapeableImageView, metaTextView, metaTextView2, metaTextView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
