/*
 * Holds direct references to the views of the adapter_choice_recommend layout so callers avoid
 * repeated lookups. Either inflate overload builds the layout and passes its root to bind. bind
 * finds six required children by id and builds the holder. A caller that already has an inflated
 * root can call bind directly. Every field is final and set once in the constructor.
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

public final class AdapterChoiceRecommendBinding implements ViewBinding {
    /**
     * Root of the layout, cast from the view given to bind; getRoot returns it unchanged.
     */
    public final ConstraintLayout rootView;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;
    public final View divider;

    /**
     * Stores the views it is given without checking them, so bind is the path that guarantees none
     * of them is null.
     */
    public AdapterChoiceRecommendBinding(ConstraintLayout rootView, ImageView imageFirst,
            ImageView imageSecond, TextView textFirst, TextView textSecond,
            TextView textThird, View divider) {
        this.rootView = rootView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AdapterChoiceRecommendBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root gets no layout params from any parent
        // until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    public static AdapterChoiceRecommendBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
        // params here and attaching is done by addView below. With attachToParent true the parent
        // must not be null, or addView throws.
        View root = inflater.inflate(R.layout.adapter_choice_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterChoiceRecommendBinding bind(View rootView) {
        // i always holds the id of the lookup in progress, so on a miss the code below reports
        // exactly that id. Lookups run in the order imageFirst, imageSecond, textFirst,
        // textSecond, textThird, divider.
        int i = R.id.viewIdImageFirst;
        ImageView imageFirst = ((ImageView) ViewBindings.findChildViewById(rootView, i));
        if (imageFirst != null) {
            i = R.id.viewIdImageSecond;
            ImageView imageSecond = ((ImageView) ViewBindings.findChildViewById(rootView, i));
            if (imageSecond != null) {
                i = R.id.viewIdTextFirst;
                TextView textFirst = ((TextView) ViewBindings.findChildViewById(rootView, i));
                if (textFirst != null) {
                    i = R.id.viewIdTextSecond;
                    TextView textSecond = ((TextView) ViewBindings.findChildViewById(rootView, i));
                    if (textSecond != null) {
                        i = R.id.viewIdTextThird;
                        TextView textThird = ((TextView) ViewBindings.findChildViewById(rootView, i));
                        if (textThird != null) {
                            i = R.id.viewIdDivider;
                            View divider = ViewBindings.findChildViewById(rootView, i);
                            if (divider != null) {
                                // Reached only when all six lookups succeed; the cast throws
                                // ClassCastException if the root is not a ConstraintLayout.
                                return new AdapterChoiceRecommendBinding((ConstraintLayout) rootView, imageFirst,
                                        imageSecond, textFirst, textSecond, textThird, divider);
                            }
                        }
                    }
                }
            }
        }
        // Example: if both images are found but viewIdTextFirst is missing, i still equals that id
        // here and the message names it; the later ids are never checked.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
