/*
 * Keeps final references to the six child views of one inflated layout: a card view, a shapeable
 * image, a plain image and three text views, under a constraint layout root. The one-argument
 * inflate delegates to the three-argument one with no parent, which inflates the layout resource
 * and hands the root to bind. bind looks the children up in a fixed order and returns a binding
 * only when all six exist; otherwise it throws.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterEditorCreateV2FormworkGameBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final CardView cardView;

    public final ImageView image;

    public final ShapeableImageView shapeImage;

    public final TextView subtitleText;

    public final TextView text;

    public final TextView titleText;

    /**
     * The constructor only assigns and runs no checks, so nulls passed here stay in the fields;
     * bind avoids this by checking every view first.
     */
    public AdapterEditorCreateV2FormworkGameBinding(ConstraintLayout rootlayout, CardView cardview,
            ShapeableImageView shapeimage, ImageView image, TextView titletext,
            TextView subtitletext, TextView text) {
        this.rootLayout = rootlayout;
        this.cardView = cardview;
        this.shapeImage = shapeimage;
        this.image = image;
        this.titleText = titletext;
        this.subtitleText = subtitletext;
        this.text = text;
    }

    /**
     * Lookups run card, shape image, image, title, subtitle, text, and id always holds the id of
     * the last lookup attempted, so the first missing view in this order is reported even if later
     * ones are also missing.
     */
    public static AdapterEditorCreateV2FormworkGameBinding bind(View rootView) {
        int id = R.id.cardViewId;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView != null) {
            id = R.id.shapeImageId;
            ShapeableImageView shapeImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (shapeImage != null) {
                id = R.id.imageId;
                ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (image != null) {
                    id = R.id.titleTextId;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.subtitleTextId;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            id = R.id.textId;
                            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (text != null) {
                                // The cast requires the layout root to be a ConstraintLayout; any
                                // other root type fails here with a ClassCastException.
                                return new AdapterEditorCreateV2FormworkGameBinding((ConstraintLayout) rootView, cardView, shapeImage, image, titleText, subtitleText, text);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static AdapterEditorCreateV2FormworkGameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdapterEditorCreateV2FormworkGameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root layout parameters
        // from the parent without attaching it; attaching is left to addView below.
        View root = inflater.inflate(MainResourceIds.resourceIdEditorCreateV2FormworkGame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
