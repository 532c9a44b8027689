/*
 * Holds typed references to the views of the dialog_ai_bot_ugc_gender layout, so callers need not
 * look them up by ID. Either inflate overload builds the view tree from that layout and hands its
 * root to bind. bind finds each required child by ID in a fixed order and fails on the first one
 * missing. The resulting object keeps the root and ten child views in final fields, and getRoot
 * exposes the root as dialog content. Nothing is looked up again after construction, so the fields
 * stay valid only for this one view tree.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import com.talrotix.gpark.R;

/**
 * Immutable holder: every field is set once in the constructor and points into a single inflated
 * tree.
 */
public final class DialogAiBotUgcGenderBinding implements ViewBinding {

    /**
     * Root of the layout; bind casts the view it receives to ConstraintLayout, so the layout's top
     * element must be one.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Three parallel containers. Like the shapeImage fields below, all three must be present for
     * bind to succeed.
     */
    public final ConstraintLayout layoutFirst;
    public final ConstraintLayout layoutSecond;
    public final ConstraintLayout layoutThird;
    public final ImageView imageView;
    public final ShapeableImageView shapeImageFirst;
    public final ShapeableImageView shapeImageSecond;
    public final ShapeableImageView shapeImageThird;
    public final LinearLayout linearLayout;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Stores the given views as they are, without checking them for null; bind is the path that
     * makes sure every argument is non-null.
     */
    public DialogAiBotUgcGenderBinding(ConstraintLayout rootLayout, ConstraintLayout layoutFirst, ConstraintLayout layoutSecond, ConstraintLayout layoutThird, ImageView imageView, ShapeableImageView shapeImageFirst, ShapeableImageView shapeImageSecond, ShapeableImageView shapeImageThird, LinearLayout linearLayout, TextView titleText, TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.imageView = imageView;
        this.shapeImageFirst = shapeImageFirst;
        this.shapeImageSecond = shapeImageSecond;
        this.shapeImageThird = shapeImageThird;
        this.linearLayout = linearLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Looks up each child in the nested order below. id is reassigned before every lookup, so when
     * a lookup returns null it still holds the ID that failed. For example, if layoutFirst and
     * layoutSecond are found but layoutThird is not, control skips to the throw with id equal to
     * R.id.layoutThird.
     */
    public static DialogAiBotUgcGenderBinding bind(View view) {
        int id = R.id.layoutFirst;
        ConstraintLayout layoutFirst = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
        if (layoutFirst != null) {
            id = R.id.layoutSecond;
            ConstraintLayout layoutSecond = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
            if (layoutSecond != null) {
                id = R.id.layoutThird;
                ConstraintLayout layoutThird = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                if (layoutThird != null) {
                    id = R.id.imageView;
                    ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = R.id.shapeImageFirst;
                        ShapeableImageView shapeImageFirst = (ShapeableImageView)ViewBindings.findChildViewById(view, id);
                        if (shapeImageFirst != null) {
                            id = R.id.shapeImageSecond;
                            ShapeableImageView shapeImageSecond = (ShapeableImageView)ViewBindings.findChildViewById(view, id);
                            if (shapeImageSecond != null) {
                                id = R.id.shapeImageThird;
                                ShapeableImageView shapeImageThird = (ShapeableImageView)ViewBindings.findChildViewById(view, id);
                                if (shapeImageThird != null) {
                                    id = R.id.linearLayout;
                                    LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                    if (linearLayout != null) {
                                        id = R.id.titleText;
                                        TextView titleText = (TextView)ViewBindings.findChildViewById(view, id);
                                        if (titleText != null) {
                                            // The subtitle field is bound to the view whose ID is
                                            // textLabel, not an ID named after the field, so
                                            // renaming textLabel in the layout breaks this lookup.
                                            id = R.id.textLabel;
                                            TextView subtitleText = (TextView)ViewBindings.findChildViewById(view, id);
                                            if (subtitleText != null) {
                                                // Reached only when all ten lookups succeeded;
                                                // casting view to ConstraintLayout throws
                                                // ClassCastException if the root is another type.
                                                return new DialogAiBotUgcGenderBinding((ConstraintLayout)view, layoutFirst, layoutSecond, layoutThird, imageView, shapeImageFirst, shapeImageSecond, shapeImageThird, linearLayout, titleText, subtitleText);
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

        // Turns the failing ID into its resource name, so the exception message names the missing
        // view rather than a raw integer.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static DialogAiBotUgcGenderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static DialogAiBotUgcGenderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, because inflating with attach set to true would return
        // the parent instead of the layout's root, and bind must receive the root. Passing parent
        // still lets the inflater build layout params from it.
        View root = inflater.inflate(R.layout.dialog_ai_bot_ugc_gender, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
