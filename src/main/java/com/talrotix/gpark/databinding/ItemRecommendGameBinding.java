/*
 * Binds the item_recommend_game layout to typed fields. inflate builds the tree and passes its
 * root to bind, which looks up nine required children in a fixed order and then calls the
 * constructor. The first child that is not found ends bind with a NullPointerException that names
 * its resource id. Once built, the instance only holds final references, and getRoot returns the
 * ConstraintLayout that bind was given.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemRecommendGameBinding implements ViewBinding {

    public final ImageView firstImage;

    public final TextView firstText;

    public final ImageView secondImage;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    public final TextView fifthText;

    public final MetaTextView metaText;

    public final View divider;

    public final ConstraintLayout rootView;

    /**
     * The arguments arrive in lookup order, not field order. metaTextView comes between the second
     * and third plain text views, and the divider comes last.
     */
    public ItemRecommendGameBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, MetaTextView metaTextView, TextView textView3, TextView textView4, TextView textView5, View view) {
        this.rootView = constraintLayout;
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.firstText = textView;
        this.secondText = textView2;
        this.metaText = metaTextView;
        this.thirdText = textView3;
        this.fourthText = textView4;
        this.fifthText = textView5;
        this.divider = view;
    }

    /**
     * Each step reuses id before its lookup, so the exception names exactly the view that was
     * missing. Every cast expects the declared class, so a view of another type under a matching
     * id throws ClassCastException, not the missing-view error.
     */
    public static ItemRecommendGameBinding bind(View view) {
        int id = R.id.firstImageId;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.secondImageId;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                // textIdA fills firstText and textId fills secondText here, while in the AI item
                // layout textId fills firstText. The same id can map to different fields in
                // different bindings.
                id = R.id.textIdA;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.textId;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.metaTextId;
                        MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, id);
                        if (metaTextView != null) {
                            id = R.id.textIdB;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView3 != null) {
                                id = R.id.textIdC;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView4 != null) {
                                    id = R.id.lastTextId;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView5 != null) {
                                        // The divider is fetched as a plain View with no cast, so
                                        // any view class carrying dividerId is accepted.
                                        id = R.id.dividerId;
                                        View dividerView = ViewBindings.findChildViewById(view, id);
                                        if (dividerView != null) {
                                            return new ItemRecommendGameBinding((ConstraintLayout) view, imageView, imageView2, textView, textView2, metaTextView, textView3, textView4, textView5, dividerView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * A null parent means the root's layout attributes from XML are not turned into layout params;
     * the caller attaches and sizes the view.
     */
    public static ItemRecommendGameBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemRecommendGameBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is added by hand only when z is true, so bind always receives the inflated root
        // itself.
        View inflatedView = layoutInflater.inflate(R.layout.item_recommend_game, viewGroup, false);
        if (z) {
            viewGroup.addView(inflatedView);
        }
        return bind(inflatedView);
    }
}
