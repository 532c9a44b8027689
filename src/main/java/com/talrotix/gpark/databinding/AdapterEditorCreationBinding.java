/*
 * Binds ten required child views of one layout under a constraint layout root: a divider, three
 * images, a shapeable image and four meta text views. inflate creates the layout and passes its
 * root to bind, which resolves the children in a fixed order and only then calls the constructor,
 * so every field of a returned binding refers to a found view. A missing child ends the chain with
 * an exception that names it.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterEditorCreationBinding implements ViewBinding {
    public final View divider;

    public final ImageView imageA;

    public final ImageView imageB;

    public final ImageView imageC;

    public final MetaTextView metaText1;

    public final MetaTextView metaText2;

    public final MetaTextView metaText3;

    public final MetaTextView metaText4;

    public final ConstraintLayout rootLayout;

    public final ShapeableImageView shapeImage;

    /**
     * The parameter order (divider, imageA, shapeImage, imageB, imageC, then the four meta texts)
     * differs from the field order; bind passes its locals in exactly this order.
     */
    public AdapterEditorCreationBinding(ConstraintLayout rootlayout, View divider, ImageView imagea,
            ShapeableImageView shapeimage, ImageView imageb, ImageView imagec,
            MetaTextView metatext1, MetaTextView metatext2, MetaTextView metatext3,
            MetaTextView metatext4) {
        this.rootLayout = rootlayout;
        this.divider = divider;
        this.imageA = imagea;
        this.shapeImage = shapeimage;
        this.imageB = imageb;
        this.imageC = imagec;
        this.metaText1 = metatext1;
        this.metaText2 = metatext2;
        this.metaText3 = metatext3;
        this.metaText4 = metatext4;
    }

    /**
     * Lookup order is divider, imageA, shapeImage, imageB, imageC, then metaText1 to metaText4; id
     * is set before each lookup, so when imageC is missing id is R.id.creationImageCId and the
     * four meta text lookups are skipped.
     */
    public static AdapterEditorCreationBinding bind(View rootView) {
        int id = R.id.creationDividerId;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = R.id.iconImageId;
            // imageA is found under R.id.iconImageId; the view with that id in this layout must be
            // an ImageView for the cast to succeed.
            ImageView imageA = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageA != null) {
                id = R.id.creationShapeImageId;
                ShapeableImageView shapeImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                if (shapeImage != null) {
                    id = R.id.creationImageBId;
                    ImageView imageB = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageB != null) {
                        id = R.id.creationImageCId;
                        ImageView imageC = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imageC != null) {
                            id = R.id.creationMetaText1Id;
                            MetaTextView metaText1 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                            if (metaText1 != null) {
                                id = R.id.creationMetaText2Id;
                                MetaTextView metaText2 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                if (metaText2 != null) {
                                    id = R.id.creationMetaText3Id;
                                    MetaTextView metaText3 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (metaText3 != null) {
                                        id = R.id.creationMetaText4Id;
                                        MetaTextView metaText4 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (metaText4 != null) {
                                            // The root itself must be a ConstraintLayout, since
                                            // this cast and getRoot both rely on that type.
                                            return new AdapterEditorCreationBinding((ConstraintLayout) rootView, divider, imageA, shapeImage, imageB, imageC, metaText1, metaText2, metaText3, metaText4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing numeric id into a readable resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static AdapterEditorCreationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent supplies layout parameters to the inflated root even though attachToRoot
     * is false; attaching happens separately through addView, which needs a non-null parent when
     * attachToParent is true.
     */
    public static AdapterEditorCreationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(MainResourceIds.resourceIdEditorCreation, parent, false);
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
