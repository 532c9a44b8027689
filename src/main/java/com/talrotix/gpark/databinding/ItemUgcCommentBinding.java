/*
 * Binds the item_ugc_comment layout: a ConstraintLayout root holding a card, an avatar, five
 * images, a LinearLayout container, an expandable content text, six meta text views and a divider.
 * inflate builds the view tree detached, attaches it only on request, and then calls bind. bind
 * resolves the children one at a time and returns a binding only when all sixteen are present, or
 * throws naming the first one missing. The public final fields are the only state and are filled
 * once, in the order the constructor receives them.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.ExpandableTextView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemUgcCommentBinding implements ViewBinding {
    public final LinearLayout container;
    public final MetaTextView extraText;
    public final ImageView firstImage;
    public final ImageView fourthImage;
    public final ImageView fifthImage;
    public final View divider;
    public final MetaTextView nicknameText;

    public final ExpandableTextView contentText;

    public final MetaTextView locationText;

    public final ShapeableImageView avatarImage;
    public final CardView cardView;
    public final ImageView secondImage;
    public final MetaTextView likeCountText;
    public final ImageView thirdImage;
    public final MetaTextView timeText;

    public final MetaTextView replyCountText;

    /**
     * Root passed to bind and returned by getRoot; bind casts it to ConstraintLayout only after
     * every child lookup has succeeded.
     */
    public final ConstraintLayout rootView;

    /**
     * The parameter order differs from the field declaration order, so any new view has to be
     * added in matching places in both this signature and the call in bind. No argument is checked
     * here; bind guarantees that none is null.
     */
    public ItemUgcCommentBinding(ConstraintLayout rootView, CardView cardView, ShapeableImageView avatarImage, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage, LinearLayout container, ExpandableTextView contentText, MetaTextView nicknameText, MetaTextView timeText, MetaTextView likeCountText, MetaTextView replyCountText, MetaTextView locationText, MetaTextView extraText, View divider) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.avatarImage = avatarImage;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.container = container;
        this.contentText = contentText;
        this.nicknameText = nicknameText;
        this.timeText = timeText;
        this.likeCountText = likeCountText;
        this.replyCountText = replyCountText;
        this.locationText = locationText;
        this.extraText = extraText;
        this.divider = divider;
    }

    /**
     * Child lookups run in the order cardView, avatarImage, the five images, container,
     * contentText, nicknameText, timeText, likeCountText, replyCountText, locationText, extraText,
     * divider. Each is nested in the previous null check, so id always holds the id that failed.
     * For example, a layout missing only the divider passes fifteen checks and then throws with
     * R.id.divider in the message.
     */
    public static ItemUgcCommentBinding bind(View view) {
        int id = R.id.cardView;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
        if (cardView != null) {
            id = R.id.avatarImage;
            ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
            if (avatarImage != null) {
                id = R.id.firstImage;
                ImageView firstImage = (ImageView) ViewBindings.findChildViewById(view, id);
                if (firstImage != null) {
                    id = R.id.secondImage;
                    ImageView secondImage = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (secondImage != null) {
                        id = R.id.thirdImage;
                        ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (thirdImage != null) {
                            id = R.id.fourthImage;
                            ImageView fourthImage = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (fourthImage != null) {
                                id = R.id.fifthImage;
                                ImageView fifthImage = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (fifthImage != null) {
                                    id = R.id.container;
                                    // The container is required like the other children even
                                    // though it is a plain LinearLayout; a layout without it fails
                                    // here before contentText is looked up.
                                    LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (container != null) {
                                        id = R.id.contentText;
                                        ExpandableTextView contentText = (ExpandableTextView) ViewBindings.findChildViewById(view, id);
                                        if (contentText != null) {
                                            id = R.id.nicknameText;
                                            MetaTextView nicknameText = (MetaTextView) ViewBindings.findChildViewById(view, id);
                                            if (nicknameText != null) {
                                                id = R.id.timeText;
                                                MetaTextView timeText = (MetaTextView) ViewBindings.findChildViewById(view, id);
                                                if (timeText != null) {
                                                    id = R.id.likeCountText;
                                                    MetaTextView likeCountText = (MetaTextView) ViewBindings.findChildViewById(view, id);
                                                    if (likeCountText != null) {
                                                        id = R.id.replyCountText;
                                                        MetaTextView replyCountText = (MetaTextView) ViewBindings.findChildViewById(view, id);
                                                        if (replyCountText != null) {
                                                            id = R.id.locationText;
                                                            // locationText and extraText are separate ids here
                                                            // and land in separate fields, so both must exist in
                                                            // the layout.
                                                            MetaTextView locationText = (MetaTextView) ViewBindings.findChildViewById(view, id);
                                                            if (locationText != null) {
                                                                id = R.id.extraText;
                                                                MetaTextView extraText = (MetaTextView) ViewBindings.findChildViewById(view, id);
                                                                if (extraText != null) {
                                                                    id = R.id.divider;
                                                                    View divider = ViewBindings.findChildViewById(view, id);
                                                                    if (divider != null) {
                                                                        // Casting the root here means a root of another type
                                                                        // gives a ClassCastException, not the missing-view
                                                                        // exception, and only after all children were found.
                                                                        return new ItemUgcCommentBinding((ConstraintLayout) view, cardView, avatarImage, firstImage, secondImage, thirdImage, fourthImage, fifthImage, container, contentText, nicknameText, timeText, likeCountText, replyCountText, locationText, extraText, divider);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared failure exit for all sixteen lookups; the message gets the resource name of the
        // id that returned null, not just its integer value.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with a null parent and no attachment, so the root gets no layout params from a
     * parent.
     */
    public static ItemUgcCommentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes false to LayoutInflater.inflate so the call returns the inflated item itself; adding
     * it manually keeps bind working on the item root, not on the parent. viewGroup must be
     * non-null if attachToParent is true.
     */
    public static ItemUgcCommentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_ugc_comment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
