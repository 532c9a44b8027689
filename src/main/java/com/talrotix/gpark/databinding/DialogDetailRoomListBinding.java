/*
 * Binds the dialog_detail_room_list layout, a ConstraintLayout root with three images, a
 * RecyclerView and two MetaTextViews, to typed fields. inflate builds the tree and hands it to
 * bind. bind looks up the six children by ID and throws with the first missing ID's name. Several
 * field names differ from the IDs they are bound to, so the ID in bind is the reliable link to the
 * layout.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogDetailRoomListBinding implements ViewBinding {
    /**
     * blurImageView holds the view with ID roomListCover. Nothing in this class applies any blur.
     */
    public final ImageView blurImageView;

    public final ImageView imgAvatar;

    /**
     * ivLevel6RoomListClose is bound to ID roomListIcon.
     */
    public final ImageView ivLevel6RoomListClose;

    public final ConstraintLayout rootView;

    public final RecyclerView rvLevel6RoomListList;

    /**
     * tvLevel6RoomListAlert holds the view with ID roomListTitle, and tvLevel6RoomListTitle below
     * holds the one with ID roomListEmpty. Code setting either field must go by these IDs, not by
     * the field names.
     */
    public final MetaTextView tvLevel6RoomListAlert;

    public final MetaTextView tvLevel6RoomListTitle;

    /**
     * bind passes the three ImageViews and the two MetaTextViews by position. Reordering same-type
     * parameters here would compile and swap the views.
     */
    public DialogDetailRoomListBinding(ConstraintLayout rootView, ImageView blurImageView,
            ImageView imgAvatar, ImageView ivLevel6RoomListClose,
            RecyclerView rvLevel6RoomListList, MetaTextView tvLevel6RoomListAlert,
            MetaTextView tvLevel6RoomListTitle) {
        this.rootView = rootView;
        this.blurImageView = blurImageView;
        this.imgAvatar = imgAvatar;
        this.ivLevel6RoomListClose = ivLevel6RoomListClose;
        this.rvLevel6RoomListList = rvLevel6RoomListList;
        this.tvLevel6RoomListAlert = tvLevel6RoomListAlert;
        this.tvLevel6RoomListTitle = tvLevel6RoomListTitle;
    }

    public static DialogDetailRoomListBinding bind(View rootView) {
        int id;
        missing_id: {
            // Lookup order is roomListCover, roomListAvatar, roomListIcon, roomListRecycler,
            // roomListTitle, roomListEmpty. The first null stops the search, and that ID is
            // reported.
            id = R.id.roomListCover;
            ImageView blurImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (blurImageView == null) {
                break missing_id;
            }
            id = R.id.roomListAvatar;
            ImageView imgAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgAvatar == null) {
                break missing_id;
            }
            id = R.id.roomListIcon;
            ImageView ivLevel6RoomListClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLevel6RoomListClose == null) {
                break missing_id;
            }
            id = R.id.roomListRecycler;
            RecyclerView rvLevel6RoomListList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvLevel6RoomListList == null) {
                break missing_id;
            }
            id = R.id.roomListTitle;
            MetaTextView tvLevel6RoomListAlert = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLevel6RoomListAlert == null) {
                break missing_id;
            }
            id = R.id.roomListEmpty;
            MetaTextView tvLevel6RoomListTitle = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLevel6RoomListTitle == null) {
                break missing_id;
            }
            // Reached only when all six lookups succeed. The cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new DialogDetailRoomListBinding((ConstraintLayout) rootView, blurImageView, imgAvatar,
                    ivLevel6RoomListClose, rvLevel6RoomListList, tvLevel6RoomListAlert, tvLevel6RoomListTitle);
        }
        // id holds the failing ID at this point, and its resource name goes into the exception
        // text.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DialogDetailRoomListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static DialogDetailRoomListBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // The inflater never attaches. When z is true, addView attaches, so viewGroup must be
        // non-null.
        View inflate = layoutInflater.inflate(R.layout.dialog_detail_room_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return DialogDetailRoomListBinding.bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
