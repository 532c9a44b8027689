/*
 * Binds the two-row home card layout, whose root is itself a CardView, to twelve final references.
 * inflate builds the tree and hands it to bind. bind casts the root first, then looks up ten
 * required children in a fixed order before it constructs the binding. The first child not found
 * ends the lookups and raises a NullPointerException naming its resource. A child found with an
 * unexpected type fails its cast with ClassCastException instead.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterHomeTwoRowStyleBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    /**
     * Holds the same object as rootView. bind takes the card from the root itself, not from a
     * child lookup.
     */
    @NonNull
    public final CardView cardView;

    /**
     * Typed as plain View, so bind makes no cast and accepts a view of any type under this ID;
     * bottomView works the same way.
     */
    @NonNull
    public final View topView;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final ImageView imageFour;

    @NonNull
    public final Space space;

    @NonNull
    public final MetaTextView textOne;

    @NonNull
    public final MetaTextView textTwo;

    @NonNull
    public final MetaTextView textThree;

    @NonNull
    public final View bottomView;

    public AdapterHomeTwoRowStyleBinding(@NonNull CardView rootView, @NonNull CardView cardView,
                                         @NonNull View topView, @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
                                         @NonNull ImageView imageThree, @NonNull ImageView imageFour, @NonNull Space space,
                                         @NonNull MetaTextView textOne, @NonNull MetaTextView textTwo,
                                         @NonNull MetaTextView textThree, @NonNull View bottomView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.topView = topView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.space = space;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.bottomView = bottomView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterHomeTwoRowStyleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the card's own layout attributes produce no LayoutParams
        // until a container supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterHomeTwoRowStyleBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Attachment is never delegated to the inflater. When a parent is given, it is still used
        // to build LayoutParams from the card's layout attributes.
        View root = inflater.inflate(R.layout.adapter_home_two_row_style, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it without
        // a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterHomeTwoRowStyleBinding bind(@NonNull View rootView) {

        // The root is cast before any child lookup. A root that is not a CardView therefore fails
        // here with ClassCastException, before any missing child can be reported.
        CardView cardView = (CardView) rootView;

        // Keeps the ID of the most recent lookup, so a break leaves the failing ID in place for
        // the message after the block.
        int id;
        missingId:
        {
            id = R.id.topView;
            // No cast follows this lookup, unlike the image, space and text lookups. Any View
            // subclass with this ID satisfies it.
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.imageOne;
            ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = R.id.imageTwo;
            ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            id = R.id.imageThree;
            ImageView imageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageThree == null) {
                break missingId;
            }

            id = R.id.imageFour;
            ImageView imageFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageFour == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = (Space) ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.textOne;
            MetaTextView textOne = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.textTwo;
            MetaTextView textTwo = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.textThree;
            MetaTextView textThree = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.bottomView;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            // rootView is cast again and passed alongside cardView, so the rootView and cardView
            // fields end up referring to the same CardView instance.
            return new AdapterHomeTwoRowStyleBinding((CardView) rootView, cardView, topView, imageOne
                    , imageTwo, imageThree, imageFour, space, textOne, textTwo, textThree, bottomView);
        }
        // For example, if topView, all four images, space and textOne are found but textTwo is
        // not, id is R.id.textTwo here. The message then names that resource, and textThree and
        // bottomView are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
