/*
 * Binds a friends action item: a ConstraintLayout root holding one ImageView and one MetaTextView.
 * inflate creates the tree from its layout resource and passes the root to bind. bind looks up
 * both children by ID before it builds the binding. If either child is absent, bind throws a
 * NullPointerException naming the first missing resource.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterItemFriendsActionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final MetaTextView text;

    public AdapterItemFriendsActionBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ImageView image, @NonNull MetaTextView text) {
        this.rootView = rootView;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemFriendsActionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes yield no LayoutParams until it is placed in
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterItemFriendsActionBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is kept out of the inflater and done manually below. A non-null parent still
        // shapes the root's LayoutParams.
        View root = inflater.inflate(R.layout.adapter_item_friends_action, parent, false);
        // A true attachToParent needs a non-null parent, or the addView call fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterItemFriendsActionBinding bind(@NonNull View rootView) {

        // Set before each lookup so that, after a break, it names the view that was not found.
        int id;
        missingId:
        {
            // Lookups run image first, then text. If both are missing, only image is reported,
            // because the break skips the text lookup.
            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.text;
            MetaTextView text = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root is cast only after both children are found. A non-ConstraintLayout root
            // therefore gives ClassCastException, not the missing-view message.
            return new AdapterItemFriendsActionBinding((ConstraintLayout) rootView, image, text);
        }
        // Only reached by a break. id still holds the ID of the failed lookup, and its resource
        // name completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
