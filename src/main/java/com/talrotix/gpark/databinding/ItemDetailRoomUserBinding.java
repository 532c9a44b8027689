/*
 * Binds item_detail_room_user, a ConstraintLayout root whose single required child is an
 * ImageView. That view is found under id userAvatar and exposed as avatar.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemDetailRoomUserBinding implements ViewBinding {
    public final ImageView avatar;
    public final ConstraintLayout rootView;

    public ItemDetailRoomUserBinding(ConstraintLayout constraintLayout, ImageView imageView) {
        this.rootView = constraintLayout;
        this.avatar = imageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemDetailRoomUserBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemDetailRoomUserBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_detail_room_user, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * With only one lookup there is no running id variable. The same userAvatar id is used for the
     * search and, if the view is missing, for the exception message.
     */
    public static ItemDetailRoomUserBinding bind(View view) {
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.userAvatar);
        if (imageView != null) {
            // The root is cast to ConstraintLayout only after the avatar is found, so a missing
            // avatar is reported before a root of another type would raise ClassCastException.
            return new ItemDetailRoomUserBinding((ConstraintLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.userAvatar)));
    }
}
