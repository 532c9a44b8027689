/*
 * Gives typed access to the views of the dialog_mgs_player_info_land layout, whose root is a
 * FrameLayout. inflate produces the tree and passes its root to bind. bind fetches seventeen
 * required children by ID and builds a LayoutLabelGroupBinding from the included label group view.
 * It then passes everything to the constructor, which keeps the references in final fields. The
 * first absent child stops binding with an exception naming its ID, and getRoot returns the
 * FrameLayout.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogMgsPlayerInfoLandBinding implements ViewBinding {
    public final LinearLayout actionLayout;
    public final ShapeableImageView avatarImage;
    public final CardView avatarCard;
    public final AppCompatImageView closeButton;
    /**
     * Filled from the view with ID playerContentLayout, not an ID matching the field name.
     */
    public final ConstraintLayout contentLayout;
    public final MetaTextView ageText;
    public final MetaTextView genderText;
    public final MetaTextView infoText;
    /**
     * Holds a nested binding rather than a view. It is built in bind from the view found under
     * R.id.labelGroup, and callers reach the included layout's children through it.
     */
    public final LayoutLabelGroupBinding labelGroup;
    public final ImageView levelIcon;
    public final RecyclerView listOne;
    public final RecyclerView listTwo;
    public final MetaTextView nameText;
    public final MetaTextView regionText;
    public final LinearLayout footerLayout;
    public final MetaTextView signatureText;
    /**
     * Typed as plain View, so bind applies no cast for it and any view class under
     * R.id.dividerView is accepted.
     */
    public final View dividerView;
    public final FrameLayout rootView;

    /**
     * Parameters follow bind's lookup order, and the assignments keep that order after rootView.
     * The six adjacent MetaTextView parameters go name, info, gender, age, region, signature. A
     * swap between them still compiles, so it must match the call in bind.
     */
    public DialogMgsPlayerInfoLandBinding(FrameLayout frameLayout, ConstraintLayout constraintLayout, CardView cardView, ImageView imageView, AppCompatImageView appCompatImageView, ShapeableImageView shapeableImageView, LayoutLabelGroupBinding layoutLabelGroupBinding, LinearLayout linearLayout, RecyclerView recyclerView, RecyclerView recyclerView2, MetaTextView metaTextView, MetaTextView metaTextView2, MetaTextView metaTextView3, MetaTextView metaTextView4, MetaTextView metaTextView5, MetaTextView metaTextView6, LinearLayout linearLayout2, View view) {
        this.rootView = frameLayout;
        this.contentLayout = constraintLayout;
        this.avatarCard = cardView;
        this.levelIcon = imageView;
        this.closeButton = appCompatImageView;
        this.avatarImage = shapeableImageView;
        this.labelGroup = layoutLabelGroupBinding;
        this.actionLayout = linearLayout;
        this.listOne = recyclerView;
        this.listTwo = recyclerView2;
        this.nameText = metaTextView;
        this.infoText = metaTextView2;
        this.genderText = metaTextView3;
        this.ageText = metaTextView4;
        this.regionText = metaTextView5;
        this.signatureText = metaTextView6;
        this.footerLayout = linearLayout2;
        this.dividerView = view;
    }

    /**
     * Returns the stored FrameLayout root, a narrower type than ViewBinding declares, so callers
     * need no cast.
     */
    @Override // viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static DialogMgsPlayerInfoLandBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching so the returned view is the layout root, not viewGroup. With z
     * true it is then added to viewGroup, which must be non-null or addView throws
     * NullPointerException.
     */
    public static DialogMgsPlayerInfoLandBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_mgs_player_info_land, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each step runs only after the previous view was found, with i set to the ID being tried. The
     * argument is cast to FrameLayout only after all seventeen lookups succeed.
     */
    public static DialogMgsPlayerInfoLandBinding bind(View view) {
        int i = R.id.playerContentLayout;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = R.id.avatarCard;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
            if (cardView != null) {
                i = R.id.levelIcon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.closeButton;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                    if (appCompatImageView != null) {
                        i = R.id.avatarImage;
                        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
                        if (shapeableImageView != null) {
                            i = R.id.labelGroup;
                            // The included layout is fetched as a plain View.
                            // LayoutLabelGroupBinding.bind is called on it only after it is found,
                            // so an absent include is reported here under R.id.labelGroup.
                            View labelGroupView = ViewBindings.findChildViewById(view, i);
                            if (labelGroupView != null) {
                                // This call is not wrapped, so any exception it throws leaves this
                                // method at once and the remaining lookups never run.
                                LayoutLabelGroupBinding bind = LayoutLabelGroupBinding.bind(labelGroupView);
                                // i is reassigned only after the nested binding exists, so later
                                // failures still name IDs of this layout.
                                i = R.id.actionLayout;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout != null) {
                                    i = R.id.listOne;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                    if (recyclerView != null) {
                                        i = R.id.listTwo;
                                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                        if (recyclerView2 != null) {
                                            i = R.id.nameText;
                                            MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                            if (metaTextView != null) {
                                                i = R.id.infoText;
                                                MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                if (metaTextView2 != null) {
                                                    i = R.id.genderText;
                                                    MetaTextView metaTextView3 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                    if (metaTextView3 != null) {
                                                        i = R.id.ageText;
                                                        MetaTextView metaTextView4 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                        if (metaTextView4 != null) {
                                                            i = R.id.regionText;
                                                            MetaTextView metaTextView5 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                            if (metaTextView5 != null) {
                                                                i = R.id.signatureText;
                                                                MetaTextView metaTextView6 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                                if (metaTextView6 != null) {
                                                                    i = R.id.footerLayout;
                                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                    if (linearLayout2 != null) {
                                                                        i = R.id.dividerView;
                                                                        // The divider is the last required view, and
                                                                        // reaching the return below means every lookup
                                                                        // returned a view.
                                                                        View divider = ViewBindings.findChildViewById(view, i);
                                                                        if (divider != null) {
                                                                            // The root is the bind argument cast to FrameLayout.
                                                                            // labelGroup is passed as the nested binding object,
                                                                            // not as the raw included view.
                                                                            return new DialogMgsPlayerInfoLandBinding((FrameLayout) view, constraintLayout, cardView, imageView, appCompatImageView, shapeableImageView, bind, linearLayout, recyclerView, recyclerView2, metaTextView, metaTextView2, metaTextView3, metaTextView4, metaTextView5, metaTextView6, linearLayout2, divider);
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
                }
            }
        }
        // Reached when any lookup returned null. If footerLayout is absent, i equals
        // R.id.footerLayout and getResourceName puts its qualified name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
