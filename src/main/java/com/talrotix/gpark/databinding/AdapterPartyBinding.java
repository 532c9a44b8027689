/*
 * Binds a party card whose ConstraintLayout root holds eight required children: a cover image, a
 * Lottie animation, an icon, a LinearLayout container, three MetaTextView labels and a
 * HollowTextView. Both inflate overloads end in bind. bind finds the children in constructor order
 * and returns a binding only when all eight exist; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.flyjingfish.hollowtextviewlib.HollowTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

/**
 * Public final fields let holders read views directly. Constructor parameter order differs from
 * field declaration order, and bind passes arguments in constructor order.
 */
public final class AdapterPartyBinding implements ViewBinding {
    public final LottieAnimationView animationView;
    public final ShapeableImageView coverImage;
    /**
     * Typed as LinearLayout; if the layout uses another ViewGroup for this id, bind fails with
     * ClassCastException rather than the missing-view message.
     */
    public final LinearLayout container;
    public final HollowTextView hollowText;
    public final ImageView iconImage;
    public final MetaTextView infoText;
    public final MetaTextView subtitleText;
    public final MetaTextView titleText;

    public final ConstraintLayout rootView;

    /**
     * Performs no null checks; only bind ensures that each view exists.
     */
    public AdapterPartyBinding(ConstraintLayout rootView, ShapeableImageView coverImage, LottieAnimationView animationView, ImageView iconImage, LinearLayout container, MetaTextView titleText, MetaTextView subtitleText, HollowTextView hollowText, MetaTextView infoText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.animationView = animationView;
        this.iconImage = iconImage;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hollowText = hollowText;
        this.infoText = infoText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Without a parent the inflater drops the root's layout_ attributes, so list rows should use
     * the three-argument form.
     */
    public static AdapterPartyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true.
     */
    public static AdapterPartyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_party, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Called after any addView, so a failed lookup leaves the root already attached to parent.
        return bind(root);
    }

    /**
     * A chain of nested lookups: each success opens the next, and the first null records its id in
     * i for the single throw below.
     */
    public static AdapterPartyBinding bind(View rootView) {
        // Read only on the failure path.
        int i;
        int id = R.id.cover_image;
        ShapeableImageView coverImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (coverImage == null) {
            i = id;
        } else {
            int animationViewId = R.id.animation_view;
            // Each cast assumes the id names a view of that class; a mismatch throws
            // ClassCastException before the null check is reached.
            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, animationViewId);
            if (animationView == null) {
                i = animationViewId;
            } else {
                int iconImageId = R.id.icon_image;
                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, iconImageId);
                if (iconImage == null) {
                    i = iconImageId;
                } else {
                    int containerId = R.id.container;
                    LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, containerId);
                    if (container == null) {
                        i = containerId;
                    } else {
                        int titleTextId = R.id.title_text;
                        MetaTextView titleText = (MetaTextView) ViewBindings.findChildViewById(rootView, titleTextId);
                        if (titleText == null) {
                            i = titleTextId;
                        } else {
                            int subtitleTextId = R.id.subtitle_text;
                            MetaTextView subtitleText = (MetaTextView) ViewBindings.findChildViewById(rootView, subtitleTextId);
                            if (subtitleText == null) {
                                i = subtitleTextId;
                            } else {
                                int hollowTextId = R.id.hollow_text;
                                // The cast ties hollow_text to the HollowTextView class from the
                                // hollowtextviewlib library.
                                HollowTextView hollowText = (HollowTextView) ViewBindings.findChildViewById(rootView, hollowTextId);
                                if (hollowText == null) {
                                    i = hollowTextId;
                                } else {
                                    int infoTextId = R.id.info_text;
                                    MetaTextView infoText = (MetaTextView) ViewBindings.findChildViewById(rootView, infoTextId);
                                    if (infoText == null) {
                                        i = infoTextId;
                                    } else {
                                        // All eight children were found. The binding holds the
                                        // same instances the view tree owns, so changes through
                                        // these fields show on screen.
                                        return new AdapterPartyBinding((ConstraintLayout) rootView, coverImage, animationView, iconImage, container, titleText, subtitleText, hollowText, infoText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if container is missing, the cover, animation and icon lookups pass, i becomes
        // R.id.container, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
