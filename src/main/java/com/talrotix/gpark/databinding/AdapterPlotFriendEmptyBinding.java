/*
 * Binds an empty-state row made of an image and a MetaTextView under a ConstraintLayout root.
 * inflate builds the row and passes it to bind. bind checks the image first, then the text, and
 * throws a NullPointerException naming whichever id it finds missing first.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterPlotFriendEmptyBinding implements ViewBinding {
    public final ImageView emptyImage;
    public final MetaTextView emptyText;

    public final ConstraintLayout rootView;

    public AdapterPlotFriendEmptyBinding(ConstraintLayout rootView, ImageView emptyImage, MetaTextView emptyText) {
        this.rootView = rootView;
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AdapterPlotFriendEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    public static AdapterPlotFriendEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_plot_friend_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterPlotFriendEmptyBinding bind(View rootView) {
        // Records the first missing id. Example: if empty_image exists but empty_text does not, i
        // ends up as R.id.empty_text.
        int i;
        int id = R.id.empty_image;
        ImageView emptyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (emptyImage == null) {
            i = id;
        } else {
            int emptyTextId = R.id.empty_text;
            MetaTextView emptyText = (MetaTextView) ViewBindings.findChildViewById(rootView, emptyTextId);
            if (emptyText == null) {
                i = emptyTextId;
            } else {
                // Both views were found; the root cast still throws ClassCastException if the
                // layout's top element is not a ConstraintLayout.
                return new AdapterPlotFriendEmptyBinding((ConstraintLayout) rootView, emptyImage, emptyText);
            }
        }
        // Reached only when one lookup failed; getResourceName turns the stored id into a readable
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
