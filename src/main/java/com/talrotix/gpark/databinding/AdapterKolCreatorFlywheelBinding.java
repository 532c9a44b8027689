/*
 * Binds a creator list item: a ConstraintLayout root with a ShapeableImageView, a MetaTextView, an
 * ImageView and a divider view. inflate creates the tree and passes the root to bind. bind
 * resolves four children in a fixed order and constructs the binding only when all are present.
 * Otherwise it throws a NullPointerException naming the first ID it could not find. The image and
 * text fields are looked up under the IDs creatorImage and creatorText.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterKolCreatorFlywheelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Resolved from the view with ID creatorImage.
     */
    @NonNull
    public final ShapeableImageView image;

    /**
     * Resolved from the view with ID creatorText.
     */
    @NonNull
    public final MetaTextView text;

    @NonNull
    public final ImageView icon;

    /**
     * Typed as plain View, so bind accepts any view type under the divider ID without a cast.
     */
    @NonNull
    public final View divider;

    public AdapterKolCreatorFlywheelBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ShapeableImageView image, @NonNull MetaTextView text,
                                            @NonNull ImageView icon, @NonNull View divider) {
        this.rootView = rootView;
        this.image = image;
        this.text = text;
        this.icon = icon;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterKolCreatorFlywheelBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached tree whose root has no LayoutParams from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterKolCreatorFlywheelBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment never goes through the inflater. A given parent is used only to build the
        // root's LayoutParams.
        View root = inflater.inflate(R.layout.adapter_kol_creator_flywheel, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterKolCreatorFlywheelBinding bind(@NonNull View rootView) {

        // Holds the ID of the current lookup, so a break leaves the failing ID available for the
        // message.
        int id;
        missingId:
        {
            // The field image is found under creatorImage, so a failure here names creatorImage.
            id = R.id.creatorImage;
            ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.creatorText;
            MetaTextView text = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.divider;
            // No cast follows, so a divider of any View subclass satisfies this lookup.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Casting the root last means a non-ConstraintLayout root fails with
            // ClassCastException only after all four children were found.
            return new AdapterKolCreatorFlywheelBinding((ConstraintLayout) rootView, image, text,
                    icon, divider);
        }
        // For example, if creatorImage and creatorText are found but icon is not, id is R.id.icon
        // here, and the divider lookup is skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
