/*
 * Turns the item_recommend_ai layout into one object with typed references to its views. The
 * inflate overloads build the view tree, optionally add it to a parent, and pass its root to bind.
 * bind finds two images, a RecyclerView and two text views under that root and stores them with
 * the root in final fields. Either every view is found or bind throws, so a returned binding never
 * holds a null view.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemRecommendAiBinding implements ViewBinding {

    public final ImageView firstImage;

    public final TextView firstText;

    public final ImageView secondImage;

    public final TextView secondText;

    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public ItemRecommendAiBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, RecyclerView recyclerView, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.recyclerView = recyclerView;
        this.firstText = textView;
        this.secondText = textView2;
    }

    /**
     * Lookups run in a fixed order, and id is reassigned before each one. When a lookup returns
     * null, id still holds that view's id, so the message names the first missing view; for
     * example, if the list is absent it ends with the name of recyclerViewId. The root is cast to
     * ConstraintLayout, so a layout with another root type fails with ClassCastException.
     */
    public static ItemRecommendAiBinding bind(View view) {
        int id = R.id.firstImageId;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.secondImageId;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.recyclerViewId;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    // textId fills firstText and lastTextId fills secondText.
                    id = R.id.textId;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.lastTextId;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            return new ItemRecommendAiBinding((ConstraintLayout) view, imageView, imageView2, recyclerView, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemRecommendAiBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemRecommendAiBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // With attachToRoot false, inflate returns the layout's own root rather than the parent,
        // and bind needs that root. Any parent given still supplies layout params. Passing z true
        // with a null viewGroup throws at addView.
        View inflatedView = layoutInflater.inflate(R.layout.item_recommend_ai, viewGroup, false);
        if (z) {
            viewGroup.addView(inflatedView);
        }
        return bind(inflatedView);
    }
}
