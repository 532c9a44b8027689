/*
 * Turns the item_ugc_reply layout into a set of typed view references: an avatar, a card, five
 * images, an expandable content text, five meta text views, a guideline and a divider. Both
 * inflate overloads end in the three-argument inflate, which inflates the layout without attaching
 * it, optionally adds it to the parent, and passes the root to bind. bind looks up every required
 * child by id in a fixed order and either builds the binding or throws. The fields are final and
 * set once by the constructor, so one instance holds the same view references for as long as it is
 * kept.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.ExpandableTextView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemNorvaTiaBinding implements ViewBinding {
    public final Guideline guideline;
    public final CardView cardView;
    public final ImageView firstImage;
    public final ImageView fourthImage;
    public final ImageView fifthImage;
    public final View divider;
    public final MetaTextView nicknameText;
    public final ExpandableTextView contentText;
    public final MetaTextView locationText;

    public final ShapeableImageView avatarImage;
    public final ImageView secondImage;
    public final MetaTextView likeCountText;
    public final ImageView thirdImage;
    public final MetaTextView timeText;
    public final MetaTextView replyCountText;
    
    /**
     * The view given to bind, cast to ConstraintLayout; getRoot returns it unchanged, so callers
     * add this object to a parent or list, not any child field.
     */
    public final ConstraintLayout rootView;

    /**
     * Stores the views with no checks of its own. bind calls it only after every lookup returned
     * non-null, so a binding built through bind has no null field, while a direct call could hold
     * nulls.
     */
    public ItemNorvaTiaBinding(ConstraintLayout rootView, CardView cardView, Guideline guideline, ShapeableImageView avatarImage, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage, ExpandableTextView contentText, MetaTextView nicknameText, MetaTextView timeText, MetaTextView likeCountText, MetaTextView replyCountText, MetaTextView locationText, View divider) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.guideline = guideline;
        this.avatarImage = avatarImage;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.contentText = contentText;
        this.nicknameText = nicknameText;
        this.timeText = timeText;
        this.likeCountText = likeCountText;
        this.replyCountText = replyCountText;
        this.locationText = locationText;
        this.divider = divider;
    }

    /**
     * Each lookup sits inside the null check of the one before, so the first missing child ends
     * the search and later ids are never looked up. id is reassigned before each call so that it
     * always holds the id of the lookup that failed. For example, if cardView and guideline are
     * found but avatarImage is not, control leaves the nesting with id equal to R.id.avatarImage
     * and that name appears in the exception.
     */
    public static ItemNorvaTiaBinding bind(View view) {
        int id = R.id.cardView;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
        if (cardView != null) {
            id = R.id.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideline != null) {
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
                                                            id = R.id.extraText;
                                                            // The view stored in the locationText field is the
                                                            // child found under the extraText id, so a layout
                                                            // change must keep that id on a MetaTextView or bind
                                                            // stops here.
                                                            MetaTextView locationText = (MetaTextView) ViewBindings.findChildViewById(view, id);
                                                            if (locationText != null) {
                                                                id = R.id.divider;
                                                                View divider = ViewBindings.findChildViewById(view, id);
                                                                if (divider != null) {
                                                                    // The root is cast only after all fourteen children
                                                                    // were found; a root that is not a ConstraintLayout
                                                                    // throws ClassCastException here rather than the
                                                                    // NullPointerException below.
                                                                    return new ItemNorvaTiaBinding((ConstraintLayout) view, cardView, guideline, avatarImage, firstImage, secondImage, thirdImage, fourthImage, fifthImage, contentText, nicknameText, timeText, likeCountText, replyCountText, locationText, divider);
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
        // Reached only when some lookup returned null; getResourceName turns the numeric id left
        // in id into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Overload without a parent: the item is inflated with no parent layout params and is never
     * attached.
     */
    public static ItemNorvaTiaBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * inflate is always called with attachToRoot false, and the view is added by hand afterwards.
     * With true, LayoutInflater returns the parent instead of the inflated view, and bind would
     * then search the wrong root. viewGroup must be non-null when attachToParent is true, since
     * addView is called on it.
     */
    public static ItemNorvaTiaBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_ugc_reply, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
