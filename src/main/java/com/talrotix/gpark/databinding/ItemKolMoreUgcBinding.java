/*
 * Binds the item_kol_more_ugc layout, a ConstraintLayout root with fourteen children: two
 * shapeable images, a plain image, a frame, four spaces, three text views, a MetaTextView and two
 * untyped views. Callers get a binding from the inflate methods or by passing an inflated root to
 * bind. bind looks up each child in a fixed order, nested so each step runs only when the previous
 * view was found, and throws a NullPointerException naming the first missing id. The constructor
 * stores the results.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ItemKolMoreUgcBinding implements ViewBinding {
    public final ShapeableImageView firstShapeImage;
    public final TextView firstTextView;
    /**
     * Typed as a plain View, so callers get only View methods, and bind accepts any view type
     * under R.id.firstView without a cast.
     */
    public final View firstView;
    public final FrameLayout frameLayout;
    public final Space fourthSpace;
    public final ImageView imageView;
    public final MetaTextView metaTextView;
    public final ShapeableImageView secondShapeImage;
    public final TextView secondTextView;
    public final View secondView;
    public final Space thirdSpace;
    public final TextView thirdTextView;
    /**
     * firstSpace and secondSpace are declared last here, but they are bound and passed to the
     * constructor ahead of thirdSpace and fourthSpace.
     */
    public final Space firstSpace;
    public final Space secondSpace;
    public final ConstraintLayout root;

    /**
     * The lookups run through the frame, the shape images and the image, then the four spaces, the
     * three text views, the MetaTextView and finally the two plain views. When several children
     * are missing, only the first in this order is reported; if both fourthSpace and secondView
     * are absent, the message names fourthSpace.
     */
    public static ItemKolMoreUgcBinding bind(View view) {
        int id = R.id.frameLayout;
        // Each cast checks the found view's class, so a child of the wrong type under this id
        // throws ClassCastException rather than the missing-view exception.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.firstShapeImage;
            ShapeableImageView firstShapeImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
            if (firstShapeImage != null) {
                id = R.id.imageView;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.secondShapeImage;
                    ShapeableImageView secondShapeImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                    if (secondShapeImage != null) {
                        id = R.id.firstSpace;
                        Space firstSpace = (Space) ViewBindings.findChildViewById(view, id);
                        if (firstSpace != null) {
                            id = R.id.secondSpace;
                            Space secondSpace = (Space) ViewBindings.findChildViewById(view, id);
                            if (secondSpace != null) {
                                id = R.id.thirdSpace;
                                Space thirdSpace = (Space) ViewBindings.findChildViewById(view, id);
                                if (thirdSpace != null) {
                                    id = R.id.fourthSpace;
                                    Space fourthSpace = (Space) ViewBindings.findChildViewById(view, id);
                                    if (fourthSpace != null) {
                                        id = R.id.firstTextView;
                                        TextView firstTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (firstTextView != null) {
                                            id = R.id.secondTextView;
                                            TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (secondTextView != null) {
                                                id = R.id.thirdTextView;
                                                TextView thirdTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (thirdTextView != null) {
                                                    // The MetaTextView lives under ugcMetaTextView, not
                                                    // under an id that matches the field name.
                                                    id = R.id.ugcMetaTextView;
                                                    MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, id);
                                                    if (metaTextView != null) {
                                                        id = R.id.firstView;
                                                        // No cast is applied, so for firstView and
                                                        // secondView only their presence is checked.
                                                        View firstView = ViewBindings.findChildViewById(view, id);
                                                        if (firstView != null) {
                                                            id = R.id.secondView;
                                                            View secondView = ViewBindings.findChildViewById(view, id);
                                                            if (secondView != null) {
                                                                // The fifteen arguments must line up with the
                                                                // constructor's parameter order. Several share a
                                                                // type (four Space, three TextView, two
                                                                // ShapeableImageView, two View), so swapping two of
                                                                // them would still compile.
                                                                return new ItemKolMoreUgcBinding((ConstraintLayout) view, frameLayout, firstShapeImage, imageView, secondShapeImage, firstSpace, secondSpace, thirdSpace, fourthSpace, firstTextView, secondTextView, thirdTextView, metaTextView, firstView, secondView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null, with id still holding that lookup's id. The root
        // is cast to ConstraintLayout only on success, so a root of the wrong type fails with
        // ClassCastException in the return statement instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemKolMoreUgcBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ItemKolMoreUgcBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching is done below with addView, so
        // bind receives the inflated root and not the parent.
        View root = inflater.inflate(R.layout.item_kol_more_ugc, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Assigns each argument to the field of the same name without validation, so the non-null
     * guarantee holds only for instances made by bind.
     */
    public ItemKolMoreUgcBinding(ConstraintLayout rootView, FrameLayout frameLayout, ShapeableImageView firstShapeImage, ImageView imageView, ShapeableImageView secondShapeImage, Space firstSpace, Space secondSpace, Space thirdSpace, Space fourthSpace, TextView firstTextView, TextView secondTextView, TextView thirdTextView, MetaTextView metaTextView, View firstView, View secondView) {
        this.root = rootView;
        this.frameLayout = frameLayout;
        this.firstShapeImage = firstShapeImage;
        this.imageView = imageView;
        this.secondShapeImage = secondShapeImage;
        this.firstSpace = firstSpace;
        this.secondSpace = secondSpace;
        this.thirdSpace = thirdSpace;
        this.fourthSpace = fourthSpace;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.metaTextView = metaTextView;
        this.firstView = firstView;
        this.secondView = secondView;
    }
}
