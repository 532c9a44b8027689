/*
 * Binds the item_rc_message layout, a RelativeLayout root with a ProviderContainerView and
 * thirteen other required descendants. Callers inflate through either inflate overload or pass an
 * existing root to bind. bind searches the children in a fixed order and builds the binding only
 * once all fourteen are found. The root fills both rootView and container, so those two fields
 * always refer to one view, and any missing child aborts with a NullPointerException that names
 * the first ID not found.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.ly123.tes.mgs.im.view.ProviderContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemRcMessageBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * A view class from the imported im library; bind checks only its type, through the cast.
     */
    public final ProviderContainerView providerContainer;
    public final LinearLayout leftBodyLayout;
    /**
     * Set from the same RelativeLayout as rootView, not from an ID lookup, so it has no ID of its
     * own that could be missing.
     */
    public final RelativeLayout container;
    /**
     * avatar and thumbnail are both ShapeableImageView, and badge, icon and statusImage are all
     * ImageView, so swapping their IDs in the layout would pass every cast; only the IDs keep them
     * apart.
     */
    public final ShapeableImageView avatar;
    public final ImageView badge;
    public final ProgressBar progressBar;
    public final ShapeableImageView thumbnail;

    public final ImageView icon;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final TextView nameText;
    public final TextView timeText;
    public final ImageView statusImage;

    /**
     * Typed as plain View, so any widget kind can back it in the layout; bind requires only that a
     * view with this ID exists.
     */
    public final View topSpacer;

    public final View bottomSpacer;

    /**
     * Sixteen arguments in the order bind passes them; several share a type, so the compiler
     * cannot catch a reordering, and this list and the call in bind have to change together.
     */
    public ItemRcMessageBinding(RelativeLayout rootView, ProviderContainerView providerContainerView,
            LinearLayout linearLayout, RelativeLayout relativeLayout,
            ShapeableImageView shapeableImageView, ImageView imageView,
            ProgressBar progressBar, ShapeableImageView shapeableImageView2,
            ImageView imageView2, LinearLayout linearLayout2,
            LinearLayout linearLayout3, TextView textView,
            TextView textView2, ImageView imageView3,
            View view, View view2) {
        this.rootView = rootView;
        this.providerContainer = providerContainerView;
        this.leftBodyLayout = linearLayout;
        this.container = relativeLayout;
        this.avatar = shapeableImageView;
        this.badge = imageView;
        this.progressBar = progressBar;
        this.thumbnail = shapeableImageView2;

        this.icon = imageView2;
        this.leftLayout = linearLayout2;
        this.rightLayout = linearLayout3;
        this.nameText = textView;
        this.timeText = textView2;
        this.statusImage = imageView3;

        this.topSpacer = view;

        this.bottomSpacer = view2;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemRcMessageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemRcMessageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
            boolean z) {
        // Inflated against viewGroup with attach false so LayoutParams come from the parent;
        // whether it is added to viewGroup is decided by z alone.
        View inflate = layoutInflater.inflate(R.layout.item_rc_message, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    public static ItemRcMessageBinding bind(View view) {
        // i follows each of the fourteen lookups in turn, so whichever one returns null leaves its
        // own ID in i for the message at the end.
        int i = R.id.providerContainer;
        ProviderContainerView providerContainerView = (ProviderContainerView) ViewBindings.findChildViewById(view, i);
        if (providerContainerView != null) {
            i = R.id.leftBodyLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                // The root cast sits after the first two lookups; a root that is not a
                // RelativeLayout throws ClassCastException only when providerContainer and
                // leftBodyLayout both exist.
                RelativeLayout relativeLayout = (RelativeLayout) view;
                i = R.id.avatar;
                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
                if (shapeableImageView != null) {
                    i = R.id.badge;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView != null) {
                        i = R.id.progressBar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                        if (progressBar != null) {
                            i = R.id.thumbnail;
                            ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
                            if (shapeableImageView2 != null) {
                                // icon is the seventh lookup; if it is missing, i is R.id.icon and
                                // the layouts, texts, status image and spacers are never searched.
                                i = R.id.icon;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView2 != null) {
                                    i = R.id.leftLayout;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                    if (linearLayout2 != null) {
                                        i = R.id.rightLayout;
                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                        if (linearLayout3 != null) {
                                            i = R.id.nameText;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView != null) {
                                                i = R.id.timeText;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView2 != null) {
                                                    i = R.id.statusImage;
                                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                    if (imageView3 != null) {
                                                        // The spacers are the last two lookups, so a missing
                                                        // spacer is reported only when every earlier child
                                                        // was found.
                                                        i = R.id.topSpacer;
                                                        View findViewById = ViewBindings.findChildViewById(view, i);
                                                        if (findViewById != null) {
                                                            i = R.id.bottomSpacer;
                                                            View findViewById2 = ViewBindings.findChildViewById(view, i);
                                                            if (findViewById2 != null) {
                                                                // relativeLayout goes in twice, as the root and as
                                                                // container, so both fields point at the same
                                                                // object.
                                                                return new ItemRcMessageBinding(relativeLayout, providerContainerView,
                                                                        linearLayout, relativeLayout, shapeableImageView,
                                                                        imageView, progressBar, shapeableImageView2,
                                                                        imageView2, linearLayout2, linearLayout3,
                                                                        textView, textView2, imageView3,  findViewById,
                                                                        findViewById2);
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
        // Reached only through a failed lookup; getResourceName turns i into its full resource
        // name so the message shows which view was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
