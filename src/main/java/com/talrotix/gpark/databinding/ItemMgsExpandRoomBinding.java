/*
 * Binds the item_mgs_expand_room layout, a RelativeLayout root with three images and two
 * MetaTextViews. bind finds firstImage, roomSecondImage, thirdImage, roomFirstText and
 * roomSecondText, in that order, and throws a NullPointerException naming the first missing id.
 * The root is cast once and serves as both root and contentLayout.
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

public final class ItemMgsExpandRoomBinding implements ViewBinding {
    /**
     * The same object as root; it is set from the cast root rather than from a lookup.
     */
    public final RelativeLayout contentLayout;
    public final ImageView firstImage;
    public final MetaTextView firstTextView;
    public final ImageView secondImage;
    public final MetaTextView secondTextView;
    public final ImageView thirdImage;
    public final RelativeLayout root;

    public static ItemMgsExpandRoomBinding bind(View view) {
        int id = R.id.firstImage;
        ImageView firstImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (firstImage != null) {
            // The second image's id is roomSecondImage, while the first and third images use
            // firstImage and thirdImage.
            id = R.id.roomSecondImage;
            ImageView secondImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (secondImage != null) {
                id = R.id.thirdImage;
                ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(view, id);
                if (thirdImage != null) {
                    // The cast happens after the three image lookups, so a root that is not a
                    // RelativeLayout throws ClassCastException only once all three images have
                    // been found.
                    RelativeLayout contentLayout = (RelativeLayout) view;
                    id = R.id.roomFirstText;
                    MetaTextView firstTextView = (MetaTextView) ViewBindings.findChildViewById(view, id);
                    if (firstTextView != null) {
                        id = R.id.roomSecondText;
                        MetaTextView secondTextView = (MetaTextView) ViewBindings.findChildViewById(view, id);
                        if (secondTextView != null) {
                            // contentLayout is passed twice, as rootView and as contentLayout, so
                            // getRoot() and the contentLayout field return the same view.
                            return new ItemMgsExpandRoomBinding(contentLayout, firstImage, secondImage, thirdImage, contentLayout, firstTextView, secondTextView);
                        }
                    }
                }
            }
        }
        // For example, if roomFirstText is absent, id equals R.id.roomFirstText when control
        // arrives here.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemMgsExpandRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    public static ItemMgsExpandRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here, and attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_mgs_expand_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemMgsExpandRoomBinding(RelativeLayout rootView, ImageView firstImage, ImageView secondImage, ImageView thirdImage, RelativeLayout contentLayout, MetaTextView firstTextView, MetaTextView secondTextView) {
        this.root = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.contentLayout = contentLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }
}
