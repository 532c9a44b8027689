/*
 * Binds the adapter_choice_ugc_create_full layout, whose ConstraintLayout root holds a
 * FrameLayout, an ImageView, two ShapeableImageViews, three TextViews and a plain divider View.
 * Inflating and binding are separate steps. The inflate overloads create the tree and hand its
 * root to bind. Only bind checks that all eight children exist, and it does so before building the
 * holder. The result is a fixed set of final references for callers to fill with data.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterChoiceUgcCreateFullBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Found under viewIdFrameContainer and the first view bind checks, so a layout without it
     * fails before any other lookup.
     */
    public final FrameLayout frameContainer;
    /**
     * Found under viewIdShapeImageFirst; shapeImageSecond below comes from viewIdShapeImageSecond.
     */
    public final ShapeableImageView shapeImageFirst;
    public final ImageView imageView;
    public final ShapeableImageView shapeImageSecond;
    /**
     * The three texts and the divider come from the Ugc-prefixed ids, viewIdUgcTextFirst through
     * viewIdUgcDivider, not from viewIdTextFirst and the other plain ids.
     */
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;
    public final View divider;

    /**
     * Assigns the arguments as given with no null checks; only bind ensures they are present.
     */
    public AdapterChoiceUgcCreateFullBinding(ConstraintLayout rootView, FrameLayout frameContainer,
            ShapeableImageView shapeImageFirst, ImageView imageView,
            ShapeableImageView shapeImageSecond, TextView textFirst, TextView textSecond,
            TextView textThird, View divider) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.shapeImageFirst = shapeImageFirst;
        this.imageView = imageView;
        this.shapeImageSecond = shapeImageSecond;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AdapterChoiceUgcCreateFullBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdapterChoiceUgcCreateFullBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the new root; when attachToParent is true,
        // addView attaches it and needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_choice_ugc_create_full, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterChoiceUgcCreateFullBinding bind(View rootView) {
        // There are eight lookups in a fixed order, each nested inside the previous success. i
        // tracks the current id, so a failure at any depth falls through to the same throw below.
        int i = R.id.viewIdFrameContainer;
        FrameLayout frameContainer = ((FrameLayout) ViewBindings.findChildViewById(rootView, i));
        if (frameContainer != null) {
            i = R.id.viewIdShapeImageFirst;
            ShapeableImageView shapeImageFirst = ((ShapeableImageView) ViewBindings.findChildViewById(rootView, i));
            if (shapeImageFirst != null) {
                i = R.id.viewIdImageView;
                ImageView imageView = ((ImageView) ViewBindings.findChildViewById(rootView, i));
                if (imageView != null) {
                    i = R.id.viewIdShapeImageSecond;
                    ShapeableImageView shapeImageSecond = ((ShapeableImageView) ViewBindings.findChildViewById(rootView, i));
                    if (shapeImageSecond != null) {
                        i = R.id.viewIdUgcTextFirst;
                        TextView textFirst = ((TextView) ViewBindings.findChildViewById(rootView, i));
                        if (textFirst != null) {
                            i = R.id.viewIdUgcTextSecond;
                            TextView textSecond = ((TextView) ViewBindings.findChildViewById(rootView, i));
                            if (textSecond != null) {
                                i = R.id.viewIdUgcTextThird;
                                TextView textThird = ((TextView) ViewBindings.findChildViewById(rootView, i));
                                if (textThird != null) {
                                    i = R.id.viewIdUgcDivider;
                                    View divider = ViewBindings.findChildViewById(rootView, i);
                                    if (divider != null) {
                                        // All eight children were found; the root cast throws
                                        // ClassCastException for anything other than a
                                        // ConstraintLayout.
                                        return new AdapterChoiceUgcCreateFullBinding((ConstraintLayout) rootView,
                                                frameContainer, shapeImageFirst, imageView, shapeImageSecond, textFirst,
                                                textSecond, textThird, divider);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if frameContainer and shapeImageFirst are found but viewIdImageView is not, the
        // chain stops there. i equals viewIdImageView, and the NullPointerException message ends
        // with that id's resource name.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
