/*
 * Binds the views of the dialog_cottage_room_detail layout to typed final fields. inflate builds
 * the view tree from that layout and hands it to bind. bind looks up eleven child views by ID and
 * throws on the first one it cannot find. The ConstraintLayout root is kept separately and
 * returned by getRoot, and the object holds only references, so callers reach each view through
 * its field.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogCottageRoomDetailBinding implements ViewBinding {
    public final MetaTextView actionText;

    /**
     * coverImage holds the view with ID cottageImage and iconImage the one with ID cottageIcon.
     * Several field names here differ from their IDs, so match a field to the layout by the ID
     * used in bind.
     */
    public final ShapeableImageView coverImage;

    public final View cottageDivider;

    public final MetaTextView cottageDetail;

    public final View footerDivider;

    public final ImageView iconImage;

    public final MetaTextView infoText;

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootView;

    public final MetaTextView noteText;

    public final MetaTextView subtitleText;

    public final MetaTextView titleText;

    /**
     * Parameters come in a different order from the fields, and bind passes its locals by position
     * in this order. If parameters are reordered, the call in bind must change too. Parameters of
     * the same type, such as the six MetaTextViews or the two plain Views, would swap silently
     * without a compile error.
     */
    public DialogCottageRoomDetailBinding(ConstraintLayout rootView,
            ShapeableImageView coverImage, ImageView iconImage, View cottageDivider,
            RecyclerView recyclerView, MetaTextView actionText, MetaTextView cottageDetail,
            MetaTextView infoText, MetaTextView noteText, MetaTextView subtitleText,
            MetaTextView titleText, View footerDivider) {
        this.rootView = rootView;
        this.actionText = actionText;
        this.coverImage = coverImage;
        this.cottageDivider = cottageDivider;
        this.cottageDetail = cottageDetail;
        this.footerDivider = footerDivider;
        this.iconImage = iconImage;
        this.infoText = infoText;
        this.recyclerView = recyclerView;
        this.noteText = noteText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public static DialogCottageRoomDetailBinding bind(View rootView) {
        int id;
        // Each lookup writes its ID into id before searching. When a lookup returns null, the
        // break leaves the labelled block with id still naming that view, and the code after the
        // block reports it. Lookups run in a fixed order, so if both cottageImage and cottageIcon
        // are missing, only cottageImage is reported. ViewBindings.findChildViewById searches
        // below rootView, not rootView itself.
        missing_id: {
            id = R.id.cottageImage;
            ShapeableImageView coverImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missing_id;
            }
            id = R.id.cottageIcon;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missing_id;
            }
            id = R.id.cottageDivider;
            View cottageDivider = ViewBindings.findChildViewById(rootView, id);
            if (cottageDivider == null) {
                break missing_id;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missing_id;
            }
            id = R.id.cottageAction;
            MetaTextView actionText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missing_id;
            }
            id = R.id.cottageDetail;
            MetaTextView cottageDetail = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (cottageDetail == null) {
                break missing_id;
            }
            id = R.id.cottageInfo;
            MetaTextView infoText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missing_id;
            }
            id = R.id.cottageNote;
            MetaTextView noteText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missing_id;
            }
            id = R.id.cottageSubtitle;
            MetaTextView subtitleText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missing_id;
            }
            id = R.id.cottageTitle;
            MetaTextView titleText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missing_id;
            }
            id = R.id.cottageFooter;
            View footerDivider = ViewBindings.findChildViewById(rootView, id);
            if (footerDivider == null) {
                break missing_id;
            }
            // Reached only when all eleven lookups succeed. The cast requires rootView to be a
            // ConstraintLayout; any other root throws ClassCastException here instead of the
            // missing-view exception.
            return new DialogCottageRoomDetailBinding((ConstraintLayout) rootView, coverImage,
                    iconImage, cottageDivider, recyclerView, actionText, cottageDetail, infoText,
                    noteText, subtitleText, titleText, footerDivider);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // message. It throws Resources.NotFoundException if those resources do not know the ID.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent and without attaching. The inflated root therefore gets no layout
     * params from a parent.
     */
    public static DialogCottageRoomDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static DialogCottageRoomDetailBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // The inflater is never asked to attach (false). Attaching is done by addView below, so
        // bind runs on the inflated root in both cases. Passing viewGroup still lets the inflater
        // build layout params suited to that parent.
        View inflate = layoutInflater.inflate(R.layout.dialog_cottage_room_detail, viewGroup, false);
        // When z is true, viewGroup must be non-null, because addView is called on it.
        if (z) {
            viewGroup.addView(inflate);
        }
        return DialogCottageRoomDetailBinding.bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
