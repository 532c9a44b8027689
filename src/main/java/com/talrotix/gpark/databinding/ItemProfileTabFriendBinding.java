/*
 * Binds the item_profile_tab_friend layout, a LinearLayout root with a ShapeableImageView and two
 * MetaTextViews. bind looks up the three children in order and fails on the first missing one. The
 * container field is not a separate child but the root itself, so rootView and container always
 * point at one view.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemProfileTabFriendBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ShapeableImageView friendShapeImage;
    /**
     * Holds the same LinearLayout object as rootView, because bind passes the root in both
     * positions; a change through one field shows through the other.
     */
    public final LinearLayout container;
    public final MetaTextView friendFirstText;
    public final MetaTextView friendSecondText;
    public ItemProfileTabFriendBinding(LinearLayout rootView, ShapeableImageView shapeableImageView,
            LinearLayout linearLayout, MetaTextView metaTextView, MetaTextView metaTextView2) {
        this.rootView = rootView;
        this.friendShapeImage = shapeableImageView;
        this.container = linearLayout;
        this.friendFirstText = metaTextView;
        this.friendSecondText = metaTextView2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemProfileTabFriendBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemProfileTabFriendBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // The parent is passed with attach false so the root's layout attributes resolve against
        // viewGroup; the z check alone decides attachment.
        View inflate = layoutInflater.inflate(R.layout.item_profile_tab_friend, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemProfileTabFriendBinding bind(View view) {
        // The image lookup comes first, so a layout missing several views reports friendShapeImage
        // before either text view.
        int i = R.id.friendShapeImage;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
        if (shapeableImageView != null) {
            // The root is cast inside the success branch, so a wrong root type shows up only after
            // the image has been found.
            LinearLayout linearLayout = (LinearLayout) view;
            i = R.id.friendFirstText;
            MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
            if (metaTextView != null) {
                i = R.id.friendSecondText;
                MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                if (metaTextView2 != null) {
                    // view is cast again here, giving the same object as linearLayout, which fills
                    // both rootView and container.
                    return new ItemProfileTabFriendBinding((LinearLayout) view, shapeableImageView,
                            linearLayout, metaTextView, metaTextView2);
                }
            }
        }
        // i names whichever of the three IDs failed; getResourceName turns it into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
