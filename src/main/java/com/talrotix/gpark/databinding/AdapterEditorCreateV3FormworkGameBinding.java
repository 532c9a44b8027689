/*
 * Holds references to six required children of one inflated layout: a card view, a shapeable
 * image, an image and three text views, under a constraint layout root. inflate builds the layout
 * from its resource id, optionally adds it to a parent, and passes the root to bind. bind checks
 * each child in a fixed order and either returns a complete binding or throws for the first absent
 * view.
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

public final class AdapterEditorCreateV3FormworkGameBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final CardView cardView;

    public final ImageView image;

    public final ShapeableImageView shapeImage;

    public final TextView subtitleText;

    public final TextView text;

    public final TextView titleText;

    /**
     * Fields are assigned straight from the arguments without checks; going through bind is what
     * guarantees none of them is null.
     */
    public AdapterEditorCreateV3FormworkGameBinding(ConstraintLayout rootlayout, CardView cardview,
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
     * Lookups go card view, shape image, image, title, subtitle, text; because id is reassigned
     * before every lookup, a missing subtitle leaves id at R.id.subtitleTextId and the text view
     * is never searched.
     */
    public static AdapterEditorCreateV3FormworkGameBinding bind(View rootView) {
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
                                return new AdapterEditorCreateV3FormworkGameBinding((ConstraintLayout) rootView, cardView, shapeImage, image, titleText, subtitleText, text);
                            }
                        }
                    }
                }
            }
        }
        // The message joins a fixed prefix with the resource name from getResourceName, which
        // needs the id to exist in the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static AdapterEditorCreateV3FormworkGameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false, so the inflater returns the layout's own root rather than the parent;
     * the root is then added to parent only when attachToParent is true, which requires a non-null
     * parent.
     */
    public static AdapterEditorCreateV3FormworkGameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(MainResourceIds.resourceIdEditorCreateV3FormworkGame, parent, false);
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
