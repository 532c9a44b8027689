/*
 * Binds the item_recommend_room layout, the largest of these item layouts, to typed fields:
 * images, a LottieAnimationView, a LinearLayout, two RelativeLayouts, three ShapeableImageViews
 * and several text views. inflate builds the tree and hands its root to bind. bind resolves
 * fourteen children one by one and passes them, with the root, to the constructor, which copies
 * them into final fields. A missing child stops bind with a NullPointerException that names the
 * id, so callers can read every field without null checks.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemRecommendRoomBinding implements ViewBinding {

    public final LottieAnimationView animationView;

    public final TextView descText;

    public final ShapeableImageView firstShapeImage;

    public final ConstraintLayout rootView;

    public final RelativeLayout footerLayout;

    public final ShapeableImageView secondShapeImage;

    public final ShapeableImageView thirdShapeImage;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final LinearLayout linearLayout;

    public final RelativeLayout relativeLayout;

    public final TextView titleText;

    public final MetaTextView firstMetaText;

    public final MetaTextView secondMetaText;

    public final MetaTextView thirdMetaText;

    /**
     * Fifteen arguments include two pairs of the same type: relativeLayout and relativeLayout2,
     * and the first and third of the three ShapeableImageViews. Swapping two same-typed arguments
     * still compiles and would bind the wrong view to a field, so order must match bind's call.
     */
    public ItemRecommendRoomBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, LottieAnimationView lottieAnimationView, LinearLayout linearLayout, RelativeLayout relativeLayout, ShapeableImageView shapeableImageView, ShapeableImageView shapeableImageView2, ShapeableImageView shapeableImageView3, RelativeLayout relativeLayout2, TextView textView, MetaTextView metaTextView, MetaTextView metaTextView2, MetaTextView metaTextView3, TextView textView2) {
        this.rootView = constraintLayout;
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.animationView = lottieAnimationView;
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.firstShapeImage = shapeableImageView;
        this.secondShapeImage = shapeableImageView2;
        this.thirdShapeImage = shapeableImageView3;
        this.footerLayout = relativeLayout2;
        this.titleText = textView;
        this.firstMetaText = metaTextView;
        this.secondMetaText = metaTextView2;
        this.thirdMetaText = metaTextView3;
        this.descText = textView2;
    }

    /**
     * The nesting depth equals the number of required children: fourteen checks, each of which
     * must pass before the constructor runs. id tracks the current lookup, so the message reports
     * the first one that failed.
     */
    public static ItemRecommendRoomBinding bind(View view) {
        int id = R.id.firstImageId;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.secondImageId;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                // The LottieAnimationView is cast like the other views, so the layout must declare
                // that exact class, or a subclass of it, under animationViewId.
                id = R.id.animationViewId;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                if (lottieAnimationView != null) {
                    id = R.id.linearLayoutId;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        // relativeLayoutId fills relativeLayout and footerLayoutId fills
                        // footerLayout. Both are RelativeLayout, so putting one id on the wrong
                        // container would pass the cast without any error.
                        id = R.id.relativeLayoutId;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                        if (relativeLayout != null) {
                            // The three ShapeableImageViews are looked up in first, second, third
                            // order and keep that order in the constructor.
                            id = R.id.firstShapeImageId;
                            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                            if (shapeableImageView != null) {
                                id = R.id.secondShapeImageId;
                                ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                                if (shapeableImageView2 != null) {
                                    id = R.id.thirdShapeImageId;
                                    ShapeableImageView shapeableImageView3 = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                                    if (shapeableImageView3 != null) {
                                        id = R.id.footerLayoutId;
                                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                        if (relativeLayout2 != null) {
                                            // textId fills titleText, and lastTextId below fills
                                            // descText, the last field set in the constructor.
                                            id = R.id.textId;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView != null) {
                                                // firstMetaTextId, secondMetaTextId and
                                                // thirdMetaTextId map in order to firstMetaText,
                                                // secondMetaText and thirdMetaText.
                                                id = R.id.firstMetaTextId;
                                                MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, id);
                                                if (metaTextView != null) {
                                                    id = R.id.secondMetaTextId;
                                                    MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, id);
                                                    if (metaTextView2 != null) {
                                                        id = R.id.thirdMetaTextId;
                                                        MetaTextView metaTextView3 = (MetaTextView) ViewBindings.findChildViewById(view, id);
                                                        if (metaTextView3 != null) {
                                                            id = R.id.lastTextId;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textView2 != null) {
                                                                return new ItemRecommendRoomBinding((ConstraintLayout) view, imageView, imageView2, lottieAnimationView, linearLayout, relativeLayout, shapeableImageView, shapeableImageView2, shapeableImageView3, relativeLayout2, textView, metaTextView, metaTextView2, metaTextView3, textView2);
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
        // Reached only when some lookup returned null. getResourceName turns the int id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With no parent and no attach, the caller gets a detached view whose layout params must come
     * from whoever adds it.
     */
    public static ItemRecommendRoomBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemRecommendRoomBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so that inflate returns the item's ConstraintLayout rather than
        // the parent, which bind casts. Attaching is done separately when z is true.
        View inflatedView = layoutInflater.inflate(R.layout.item_recommend_room, viewGroup, false);
        if (z) {
            viewGroup.addView(inflatedView);
        }
        return bind(inflatedView);
    }
}
