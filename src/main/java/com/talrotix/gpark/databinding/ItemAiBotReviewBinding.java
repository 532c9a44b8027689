/*
 * Binds the item_ai_bot_review layout, a review card whose ConstraintLayout root holds fourteen
 * required children. These are cover, frame, avatar and badge images, a content LinearLayout, a
 * rating bar, an expandable content text, six MetaTextViews and a footer view. Instances come from
 * inflate, which builds the tree, or from bind on an existing view; ItemAiBotReviewAllBinding also
 * calls bind on its included review item. bind checks the children one after another and throws on
 * the first one absent, so a binding built by bind never holds a null field.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.ExpandableTextView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.MyRatingBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemAiBotReviewBinding implements ViewBinding {

    public final ShapeableImageView avatarImage;

    public final ImageView badgeImage;

    public final MetaTextView commentText;

    public final ExpandableTextView contentText;

    public final LinearLayout contentLayout;

    public final MetaTextView countText;

    public final ImageView coverImage;

    public final View footerView;

    public final ImageView frameImage;

    public final MetaTextView likeText;

    public final MetaTextView nameText;

    public final MyRatingBar ratingBar;

    public final MetaTextView shareText;

    public final MetaTextView timeText;

    /**
     * Root returned by getRoot; it is the same view that was passed to bind, cast to
     * ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    /**
     * Parameter order follows the bind lookup order, not the field order. Swapping two arguments
     * of the same type, such as likeText and commentText, would compile yet wire the wrong views.
     */
    public ItemAiBotReviewBinding(ConstraintLayout rootView, ImageView coverImage, ImageView frameImage, ShapeableImageView avatarImage, ImageView badgeImage, LinearLayout contentLayout, MyRatingBar ratingBar, MetaTextView nameText, ExpandableTextView contentText, MetaTextView timeText, MetaTextView likeText, MetaTextView commentText, MetaTextView shareText, MetaTextView countText, View footerView) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.commentText = commentText;
        this.contentText = contentText;
        this.contentLayout = contentLayout;
        this.countText = countText;
        this.coverImage = coverImage;
        this.footerView = footerView;
        this.frameImage = frameImage;
        this.likeText = likeText;
        this.nameText = nameText;
        this.ratingBar = ratingBar;
        this.shareText = shareText;
        this.timeText = timeText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemAiBotReviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAiBotReviewBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false in every case, so bind always sees the
        // layout root itself rather than the parent. When attachToParent is true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.item_ai_bot_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Performs fourteen lookups with ViewBindings.findChildViewById, which searches the
     * descendants of rootView but not rootView itself. Each result is typed by its assignment, so
     * a child of the wrong class fails with ClassCastException rather than with the missing-view
     * error.
     */
    public static ItemAiBotReviewBinding bind(View rootView) {
        // A missing required child breaks out with its id and is reported below.
        int id;
        missingId:
        {
            id = R.id.coverImage;
            // Lookups run in this fixed order, so when several children are absent only the first
            // one is reported, here coverImage.
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.frameImage;
            ImageView frameImage = ViewBindings.findChildViewById(rootView, id);
            if (frameImage == null) {
                break missingId;
            }

            id = R.id.avatarImage;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.badgeImage;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            MyRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.nameText;
            MetaTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.contentText;
            ExpandableTextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.timeText;
            MetaTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.likeText;
            MetaTextView likeText = ViewBindings.findChildViewById(rootView, id);
            if (likeText == null) {
                break missingId;
            }

            id = R.id.commentText;
            MetaTextView commentText = ViewBindings.findChildViewById(rootView, id);
            if (commentText == null) {
                break missingId;
            }

            id = R.id.shareText;
            MetaTextView shareText = ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }

            id = R.id.countText;
            MetaTextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // footerView is the last check; control reaches the constructor only when all fourteen
            // lookups have succeeded.
            id = R.id.footerView;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            return new ItemAiBotReviewBinding((ConstraintLayout) rootView, coverImage, frameImage,
                    avatarImage, badgeImage, contentLayout, ratingBar, nameText, contentText,
                    timeText, likeText, commentText, shareText, countText, footerView);
        }
        // getResourceName turns the failing id into its full resource name. For example, a missing
        // ratingBar yields a message ending in the package, the type id and the entry name
        // ratingBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
