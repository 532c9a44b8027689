/*
 * Binds the item_community_feed_head layout: images, an expandable content text, name, time and
 * like MetaTextViews and two plain views, all under a ConstraintLayout root. inflate builds the
 * tree and passes it to bind, which looks up ten children in order and throws a
 * NullPointerException naming the first missing id. Several fields are filled from ids whose names
 * differ from the field names, so the lookups in bind, not the field names, tell which view each
 * field holds.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.ExpandableTextView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemCommunityFeedHeadBinding implements ViewBinding {

    public final ShapeableImageView avatarImage;

    public final ImageView badgeImage;

    public final ExpandableTextView contentText;

    /**
     * coverImage holds the child with id R.id.frameImage, and frameImage holds the one with
     * R.id.headImage.
     */
    public final ImageView coverImage;

    public final View divider;

    /**
     * footerView holds the child whose id is R.id.footerDivider; divider holds R.id.dividerLine.
     */
    public final View footerView;

    public final ImageView frameImage;

    public final MetaTextView likeText;

    public final MetaTextView nameText;

    public final MetaTextView timeText;

    public final ConstraintLayout rootView;

    /**
     * Three ImageView and three MetaTextView parameters share types, so argument order is the only
     * thing that pairs each view with its field.
     */
    public ItemCommunityFeedHeadBinding(ConstraintLayout rootView,
                                        ImageView coverImage,
                                        ImageView frameImage,
                                        ShapeableImageView avatarImage,
                                        ImageView badgeImage, View divider,
                                        ExpandableTextView contentText,
                                        MetaTextView nameText,
                                        MetaTextView timeText,
                                        MetaTextView likeText, View footerView) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.frameImage = frameImage;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.divider = divider;
        this.contentText = contentText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.likeText = likeText;
        this.footerView = footerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemCommunityFeedHeadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCommunityFeedHeadBinding inflate(LayoutInflater inflater,
                                                       ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflated detached so bind receives the layout's own root, with the parent used only for
        // layout params. addView follows only when attachToParent is true, and then parent must
        // not be null.
        View root = inflater.inflate(R.layout.item_community_feed_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCommunityFeedHeadBinding bind(View rootView) {
        // A missing required child breaks out with its id and is reported below.
        int id;
        missingId:
        {
            id = R.id.frameImage;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.headImage;
            ImageView frameImage = ViewBindings.findChildViewById(rootView, id);
            if (frameImage == null) {
                break missingId;
            }

            id = R.id.feedAvatarImage;
            // avatarImage must be a ShapeableImageView; a plain ImageView under this id would fail
            // the assignment with ClassCastException.
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.feedBadgeImage;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.dividerLine;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.feedContentText;
            ExpandableTextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.feedNameText;
            MetaTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.feedTimeText;
            MetaTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.feedLikeText;
            MetaTextView likeText = ViewBindings.findChildViewById(rootView, id);
            if (likeText == null) {
                break missingId;
            }

            id = R.id.footerDivider;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            return new ItemCommunityFeedHeadBinding((ConstraintLayout) rootView, coverImage,
                    frameImage, avatarImage, badgeImage, divider, contentText, nameText, timeText,
                    likeText, footerView);
        }
        // id names the lookup that failed. For example, a missing dividerLine is reported after
        // the four image lookups succeeded, even if later children are absent too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
