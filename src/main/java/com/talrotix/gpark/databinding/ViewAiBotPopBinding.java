/*
 * Gives typed access to a CardView popup holding four ConstraintLayout sections and four
 * ImageViews. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * the eight children one by one in a fixed order, builds the holder only when all are present, and
 * otherwise throws naming the first one missing. Fields are final and fixed at construction.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewAiBotPopBinding implements ViewBinding {
    /**
     * Root of the popup, and the value getRoot returns.
     */
    public final CardView rootView;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout middleLayout;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout footerLayout;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;

    public ViewAiBotPopBinding(CardView rootView, ConstraintLayout topLayout, ConstraintLayout middleLayout, ConstraintLayout bottomLayout, ConstraintLayout footerLayout, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage) {
        this.rootView = rootView;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
    }

    public static ViewAiBotPopBinding bind(View rootView) {
        // i always holds the ID currently being looked up. It is updated before each lookup, so
        // when a lookup returns null and control falls through, i names exactly that view.
        int i = R.id.topLayout;
        // The lookups run in order: topLayout, middleLayout, bottomLayout, footerLayout,
        // firstImage, secondImage, thirdImage, fourthImage. Each runs only after all earlier ones
        // succeed.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
        if (constraintLayout != null) {
            i = R.id.middleLayout;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
            if (constraintLayout2 != null) {
                i = R.id.bottomLayout;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                if (constraintLayout3 != null) {
                    i = R.id.footerLayout;
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                    if (constraintLayout4 != null) {
                        i = R.id.firstImage;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                        if (imageView != null) {
                            i = R.id.secondImage;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                            if (imageView2 != null) {
                                i = R.id.thirdImage;
                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                if (imageView3 != null) {
                                    i = R.id.fourthImage;
                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                    if (imageView4 != null) {
                                        // Reached only when all eight lookups are non-null. The
                                        // cast assumes the layout's root is a CardView.
                                        return new ViewAiBotPopBinding((CardView) rootView, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, imageView, imageView2, imageView3, imageView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the four layouts and firstImage are found but secondImage is missing, i
        // was last set to secondImage. thirdImage and fourthImage are never looked up, and the
        // message names secondImage.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ViewAiBotPopBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and no attaching, so the card's layout_ attributes are not
        // applied until a caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public static ViewAiBotPopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the CardView itself instead of the parent, which
        // bind casts. Attaching, if requested, is done afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_ai_bot_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
