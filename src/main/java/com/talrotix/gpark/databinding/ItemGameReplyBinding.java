/*
 * Holds typed references to the views of an item_game_reply tree: images, an avatar, a
 * LinearLayout content area, an ExpandableTextView, several MetaTextView labels and a divider. The
 * inflate overloads lead to bind, which looks up thirteen children by id in a fixed order. It
 * builds the object only when all of them are present, otherwise it throws naming the first
 * missing id. The set matches ItemDrabeRoBinding without the two rating bars and the official tag,
 * and several bare ids are shared with it.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and filled once by bind, so an instance stays tied to a single view tree.
 */
public final class ItemGameReplyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    /**
     * A ShapeableImageView found under R.id.replyAvatarImage. If a view with that id has another
     * type, the assignment throws ClassCastException.
     */
    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ImageView imageThree;

    /**
     * A child LinearLayout under R.id.contentLayout, distinct from the ConstraintLayout root.
     */
    @NonNull
    public final LinearLayout contentLayout;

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
     * Receives views already resolved by bind and validates none of them, so direct callers must
     * pass non-null views.
     */
    public ItemGameReplyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo, @NonNull ShapeableImageView avatarImage, @NonNull ImageView imageThree,
            @NonNull LinearLayout contentLayout, @NonNull MetaTextView textOne,
            @NonNull ExpandableTextView expandableText, @NonNull MetaTextView textTwo, @NonNull MetaTextView textThree,
            @NonNull MetaTextView textFour, @NonNull MetaTextView textFive, @NonNull MetaTextView textSix,
            @NonNull View divider) {
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.avatarImage = avatarImage;
        this.imageThree = imageThree;
        this.contentLayout = contentLayout;
        this.textOne = textOne;
        this.expandableText = expandableText;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false returns the item root for bind while letting the parent supply layout
        // params. A later addView attaches it only when requested and then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_game_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameReplyBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            // The first null lookup breaks out with id still holding that id, so later lookups
            // never run. With both replyTextTwo and divider absent, for example, the message names
            // R.id.replyTextTwo.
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

            // The avatar, imageThree, text and expandable ids carry a reply prefix. imageOne,
            // imageTwo, contentLayout, textThree, textFive, textSix and divider use bare ids that
            // ItemDrabeRoBinding also uses within its own root.
            id = R.id.replyAvatarImage;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.replyImageThree;
            ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
            if (imageThree == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.replyTextOne;
            MetaTextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.replyExpandableText;
            ExpandableTextView expandableText = ViewBindings.findChildViewById(rootView, id);
            if (expandableText == null) {
                break missingId;
            }

            id = R.id.replyTextTwo;
            MetaTextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            // textThree, textFive and textSix come from unprefixed ids, while textTwo and textFour
            // come from prefixed ones; field names do not track the ids.
            id = R.id.textThree;
            MetaTextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.replyTextFour;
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

            // The root is cast after all thirteen lookups succeed, so a wrong root type surfaces
            // as ClassCastException only when no child is missing.
            return new ItemGameReplyBinding((ConstraintLayout) rootView, imageOne, imageTwo, avatarImage, imageThree,
                    contentLayout, textOne, expandableText, textTwo, textThree, textFour, textFive, textSix, divider);
        }
        // Runs only after a break; getResourceName expands the failing id to its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
