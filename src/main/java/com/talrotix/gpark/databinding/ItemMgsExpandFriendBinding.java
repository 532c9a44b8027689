/*
 * Binds the item_mgs_expand_friend layout, a RelativeLayout root with two images and three
 * MetaTextViews, to final fields. bind checks firstImage, secondImage, friendFirstText,
 * friendSecondText and friendThirdText, in that order, and throws a NullPointerException naming
 * the first missing id. The root is not looked up but reused as contentLayout, so root and
 * contentLayout refer to the same view.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ItemMgsExpandFriendBinding implements ViewBinding {
    /**
     * Set from the root view itself, never from a child lookup.
     */
    public final RelativeLayout contentLayout;
    public final ImageView firstImage;
    public final MetaTextView firstTextView;
    public final ImageView secondImage;
    public final MetaTextView secondTextView;
    public final MetaTextView thirdTextView;
    public final RelativeLayout root;

    public static ItemMgsExpandFriendBinding bind(View view) {
        int id = R.id.firstImage;
        ImageView firstImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (firstImage != null) {
            id = R.id.secondImage;
            ImageView secondImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (secondImage != null) {
                // Taken by casting the root, since the search helper only looks below view. This
                // step needs no id, so id keeps R.id.secondImage until the next assignment.
                RelativeLayout contentLayout = (RelativeLayout) view;
                // The text views use the ids friendFirstText, friendSecondText and
                // friendThirdText, not ids that match the field names.
                id = R.id.friendFirstText;
                MetaTextView firstTextView = (MetaTextView) ViewBindings.findChildViewById(view, id);
                if (firstTextView != null) {
                    id = R.id.friendSecondText;
                    MetaTextView secondTextView = (MetaTextView) ViewBindings.findChildViewById(view, id);
                    if (secondTextView != null) {
                        id = R.id.friendThirdText;
                        MetaTextView thirdTextView = (MetaTextView) ViewBindings.findChildViewById(view, id);
                        if (thirdTextView != null) {
                            // contentLayout and the cast view passed as rootView are the same
                            // object, so changing the layout params or children of one changes the
                            // other.
                            return new ItemMgsExpandFriendBinding((RelativeLayout) view, firstImage, secondImage, contentLayout, firstTextView, secondTextView, thirdTextView);
                        }
                    }
                }
            }
        }
        // For example, a layout without friendSecondText ends here with id equal to
        // R.id.friendSecondText.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemMgsExpandFriendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    public static ItemMgsExpandFriendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here, and attaching requires a non-null parent.
        View root = inflater.inflate(R.layout.item_mgs_expand_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The argument order differs from the declaration order: the two images come before
     * contentLayout and the text views.
     */
    public ItemMgsExpandFriendBinding(RelativeLayout rootView, ImageView firstImage, ImageView secondImage, RelativeLayout contentLayout, MetaTextView firstTextView, MetaTextView secondTextView, MetaTextView thirdTextView) {
        this.root = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.contentLayout = contentLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }
}
