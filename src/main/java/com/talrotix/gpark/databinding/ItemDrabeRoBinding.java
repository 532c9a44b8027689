/*
 * Holds typed references to the views of an item_drabe_ro tree: images, an avatar, two MyRatingBar
 * views, an ExpandableTextView and a set of MetaTextView labels. Both inflate overloads end in
 * bind, and ItemDrabeRoAllBinding calls bind directly on an included child, so bind is where the
 * tree's shape is checked. bind makes sixteen id lookups in a fixed order and builds the object
 * only when all of them succeed. Otherwise it throws, naming the first absent id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.R;
import com.talrotix.gpark.ui.view.ExpandableTextView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.MyRatingBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for item_game_review: three images, an avatar, two MyRatingBar views, an
 * ExpandableTextView and several text views. ItemDrabeRoAllBinding also binds it onto an
 * included view.
 */
public final class ItemDrabeRoBinding implements ViewBinding {
    /**
     * The view that bind was called on, after the cast. When bind is reached from
     * ItemDrabeRoAllBinding, this is the included child rather than the outer item root.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ImageView imageThree;

    /**
     * A LinearLayout found under R.id.contentLayout. In ItemDrabeRoAllBinding the field of the
     * same name is the root itself, not a looked-up child.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final MyRatingBar ratingBarOne;

    @NonNull
    public final MyRatingBar ratingBarTwo;

    @NonNull
    public final MetaTextView textOne;

    @NonNull
    public final ExpandableTextView expandableText;

    @NonNull
    public final MetaTextView textTwo;

    @NonNull
    public final MetaTextView textThree;

    @NonNull
    public final MetaTextView textFour;

    @NonNull
    public final MetaTextView textFive;

    @NonNull
    public final MetaTextView textSix;

    @NonNull
    public final View divider;

    /**
     * Looked up last, so a tree that lacks both this view and an earlier one reports the earlier
     * id.
     */
    @NonNull
    public final MetaTextView officialTag;

    /**
     * Stores the views it is handed and checks nothing, so a caller using it directly must supply
     * the non-null views the annotations declare.
     */
    public ItemDrabeRoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo, @NonNull ShapeableImageView avatarImage, @NonNull ImageView imageThree,
            @NonNull LinearLayout contentLayout, @NonNull MyRatingBar ratingBarOne, @NonNull MyRatingBar ratingBarTwo,
            @NonNull MetaTextView textOne, @NonNull ExpandableTextView expandableText, @NonNull MetaTextView textTwo,
            @NonNull MetaTextView textThree, @NonNull MetaTextView textFour, @NonNull MetaTextView textFive,
            @NonNull MetaTextView textSix, @NonNull View divider, @NonNull MetaTextView officialTag) {
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.avatarImage = avatarImage;
        this.imageThree = imageThree;
        this.contentLayout = contentLayout;
        this.ratingBarOne = ratingBarOne;
        this.ratingBarTwo = ratingBarTwo;
        this.textOne = textOne;
        this.expandableText = expandableText;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.divider = divider;
        this.officialTag = officialTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDrabeRoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDrabeRoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that the root, not the parent, is returned and bound; the
        // manual addView then attaches it. That addView needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_drabe_ro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * When called from ItemDrabeRoAllBinding, rootView is the included view, which must be a
     * ConstraintLayout. The first missing child ends binding with a NullPointerException.
     */
    @NonNull
    public static ItemDrabeRoBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            // Lookups run in constructor argument order, and the first null jumps past the return
            // with id still set to the failed lookup. If both ratingBarTwo and textSix are absent,
            // for example, the message names R.id.ratingBarTwo, because the search stops there.
            id = R.id.imageOne;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = R.id.imageTwo;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            id = R.id.reviewAvatarImage;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.reviewImageThree;
            ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
            if (imageThree == null) {
                break missingId;
            }

            // The bare ids R.id.contentLayout, R.id.imageOne, R.id.imageTwo, R.id.textThree,
            // R.id.textFive, R.id.textSix and R.id.divider are also looked up by
            // ItemGameReplyBinding. Each search is confined to the rootView passed in, so the two
            // layouts never pick up each other's views.
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.ratingBarOne;
            MyRatingBar ratingBarOne = ViewBindings.findChildViewById(rootView, id);
            if (ratingBarOne == null) {
                break missingId;
            }

            id = R.id.ratingBarTwo;
            MyRatingBar ratingBarTwo = ViewBindings.findChildViewById(rootView, id);
            if (ratingBarTwo == null) {
                break missingId;
            }

            // Field names do not follow the ids: textOne comes from R.id.reviewTextOne, while
            // textThree, textFive and textSix use unprefixed ids.
            id = R.id.reviewTextOne;
            MetaTextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.reviewExpandableText;
            ExpandableTextView expandableText = ViewBindings.findChildViewById(rootView, id);
            if (expandableText == null) {
                break missingId;
            }

            id = R.id.reviewTextTwo;
            MetaTextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.textThree;
            MetaTextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.reviewTextFour;
            MetaTextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = R.id.textFive;
            MetaTextView textFive = ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            id = R.id.textSix;
            MetaTextView textSix = ViewBindings.findChildViewById(rootView, id);
            if (textSix == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.officialTag;
            MetaTextView officialTag = ViewBindings.findChildViewById(rootView, id);
            if (officialTag == null) {
                break missingId;
            }

            // The cast comes after every lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException only once all sixteen children have been found.
            return new ItemDrabeRoBinding((ConstraintLayout) rootView, imageOne, imageTwo, avatarImage, imageThree,
                    contentLayout, ratingBarOne, ratingBarTwo, textOne, expandableText, textTwo, textThree, textFour,
                    textFive, textSix, divider, officialTag);
        }
        // getResourceName turns the id left by the failed lookup into its full package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
