/*
 * Binds the item_recommend_selected layout: inflate builds the view tree, and bind finds two
 * images and two text views under the ConstraintLayout root. The views are then stored in final
 * fields. If any of the four is missing, bind throws a NullPointerException that names that view's
 * id, and no binding is created.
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

public final class ItemRecommendSelectedBinding implements ViewBinding {

    public final ImageView firstImage;

    public final TextView firstText;

    public final ImageView secondImage;

    public final TextView secondText;

    public final ConstraintLayout rootView;

    public ItemRecommendSelectedBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.firstText = textView;
        this.secondText = textView2;
    }

    /**
     * Lookups stop at the first null, and id then holds the id of the view that was not found.
     * textId fills firstText and lastTextId fills secondText.
     */
    public static ItemRecommendSelectedBinding bind(View view) {
        int id = R.id.firstImageId;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.secondImageId;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.textId;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.lastTextId;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        return new ItemRecommendSelectedBinding((ConstraintLayout) view, imageView, imageView2, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Delegates with a null parent and attach set to false, so the returned root is detached and
     * has no parent layout params.
     */
    public static ItemRecommendSelectedBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemRecommendSelectedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // When z is true the root is added to viewGroup only after inflation. bind still receives
        // the item's own root, and a null viewGroup with z true fails at addView.
        View inflatedView = layoutInflater.inflate(R.layout.item_recommend_selected, viewGroup, false);
        if (z) {
            viewGroup.addView(inflatedView);
        }
        return bind(inflatedView);
    }
}
