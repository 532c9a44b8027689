/*
 * Binds the item_recommend_video layout to typed fields. inflate builds the tree and passes its
 * root to bind. bind resolves three images, five text views and a divider in a fixed order, then
 * stores them with the ConstraintLayout root. The first child not found aborts with a
 * NullPointerException that names its id, so a returned binding has all nine views.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemRecommendVideoBinding implements ViewBinding {

    public final ImageView firstImage;

    public final TextView firstText;

    public final ImageView secondImage;

    public final TextView secondText;

    public final ImageView thirdImage;

    public final TextView thirdText;

    public final TextView fourthText;

    public final TextView fifthText;

    public final View divider;

    public final ConstraintLayout rootView;

    /**
     * Arguments follow lookup order: all three images first, then the five text views, then the
     * divider last.
     */
    public ItemRecommendVideoBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, View view) {
        this.rootView = constraintLayout;
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.thirdImage = imageView3;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
        this.fifthText = textView5;
        this.divider = view;
    }

    /**
     * Nine nested checks must all pass before the constructor runs, and id is updated before each
     * lookup so the error names the failing view. The root cast means only a ConstraintLayout root
     * is accepted.
     */
    public static ItemRecommendVideoBinding bind(View view) {
        int id = R.id.firstImageId;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.secondImageId;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.thirdImageId;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView3 != null) {
                    // Text ids map as follows: firstTextId to firstText, textIdA to secondText,
                    // textId to thirdText, textIdD to fourthText and lastTextId to fifthText. The
                    // same ids fill other fields in the game binding.
                    id = R.id.firstTextId;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.textIdA;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = R.id.textId;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView3 != null) {
                                id = R.id.textIdD;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView4 != null) {
                                    id = R.id.lastTextId;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView5 != null) {
                                        id = R.id.dividerId;
                                        // dividerView is kept as a plain View with no cast, so any
                                        // view class under dividerId satisfies the check.
                                        View dividerView = ViewBindings.findChildViewById(view, id);
                                        if (dividerView != null) {
                                            return new ItemRecommendVideoBinding((ConstraintLayout) view, imageView, imageView2, imageView3, textView, textView2, textView3, textView4, textView5, dividerView);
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

    public static ItemRecommendVideoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemRecommendVideoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating without attaching keeps the return value as the item root that bind needs;
        // adding it to the parent happens afterwards only when z is true.
        View inflatedView = layoutInflater.inflate(R.layout.item_recommend_video, viewGroup, false);
        if (z) {
            viewGroup.addView(inflatedView);
        }
        return bind(inflatedView);
    }
}
