/*
 * Binds a friend row with an avatar image, a name, a description and a time label under a
 * ConstraintLayout root. inflate passes the row to bind, which resolves the four children in
 * constructor order. bind returns a binding only when all four exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterPlotFriendItemBinding implements ViewBinding {
    /**
     * Filled from photo_image in bind.
     */
    public final ImageView avatarImage;
    /**
     * Filled from detail_text in bind.
     */
    public final MetaTextView descriptionText;
    /**
     * Filled from nickname_text in bind; the field names differ from the layout ids, so the
     * lookups in bind are the reference.
     */
    public final MetaTextView nameText;

    public final ConstraintLayout rootView;
    public final TextView timeText;

    public AdapterPlotFriendItemBinding(ConstraintLayout rootView, ImageView avatarImage, MetaTextView nameText, MetaTextView descriptionText, TextView timeText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        this.timeText = timeText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AdapterPlotFriendItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true; the inflater uses it only to build
     * LayoutParams, and addView does the attaching.
     */
    public static AdapterPlotFriendItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_plot_friend_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterPlotFriendItemBinding bind(View rootView) {
        // Id of the first missing child, read only on the failure path.
        int i;
        int id = R.id.photo_image;
        ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatarImage == null) {
            i = id;
        } else {
            int nameTextId = R.id.nickname_text;
            MetaTextView nameText = (MetaTextView) ViewBindings.findChildViewById(rootView, nameTextId);
            if (nameText == null) {
                i = nameTextId;
            } else {
                int descriptionTextId = R.id.detail_text;
                MetaTextView descriptionText = (MetaTextView) ViewBindings.findChildViewById(rootView, descriptionTextId);
                if (descriptionText == null) {
                    i = descriptionTextId;
                } else {
                    int timeTextId = R.id.time_text;
                    // timeText is a plain TextView while the other labels are MetaTextView, so the
                    // layout must use a compatible class for time_text.
                    TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, timeTextId);
                    if (timeText == null) {
                        i = timeTextId;
                    } else {
                        // All four lookups succeeded, and the root cast requires a
                        // ConstraintLayout.
                        return new AdapterPlotFriendItemBinding((ConstraintLayout) rootView, avatarImage, nameText, descriptionText, timeText);
                    }
                }
            }
        }
        // Example: if nickname_text is absent, the photo lookup succeeds, i becomes
        // R.id.nickname_text, and the message carries that full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
