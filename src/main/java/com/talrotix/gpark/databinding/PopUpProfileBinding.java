/*
 * Wraps the pop_up_profile layout, exposing a card view, two text views and a divider as public
 * final fields. The inflate overloads build the view tree and defer to bind. bind looks the
 * children up in the order card_view, profile_first_text, profile_second_text, divider and returns
 * a binding only when all four exist. Each failed check has its own throw, so the
 * NullPointerException names the first missing view and the later ones are never searched.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class PopUpProfileBinding implements ViewBinding {
    public final CardView cardView;
    public final View divider;
    public final MetaTextView firstText;
    public final MetaTextView secondText;
    public final FrameLayout root;

    public PopUpProfileBinding(FrameLayout rootView, CardView cardView, MetaTextView firstText, MetaTextView secondText, View divider) {
        this.root = rootView;
        this.cardView = cardView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.divider = divider;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * No parent: nothing is attached, and no container supplies layout parameters.
     */
    public static PopUpProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopUpProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, while parent still informs layout parameters;
        // the explicit addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.pop_up_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups search the descendants of rootView, so every id must sit below the root rather than
     * on it.
     */
    public static PopUpProfileBinding bind(View rootView) {
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.card_view);
        if (cardView != null) {
            MetaTextView firstText = (MetaTextView) ViewBindings.findChildViewById(rootView, R.id.profile_first_text);
            if (firstText != null) {
                MetaTextView secondText = (MetaTextView) ViewBindings.findChildViewById(rootView, R.id.profile_second_text);
                if (secondText != null) {
                    View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
                    if (divider != null) {
                        // The root is cast only here, after all four lookups succeed, so a root
                        // that is not a FrameLayout fails with ClassCastException.
                        return new PopUpProfileBinding((FrameLayout) rootView, cardView, firstText, secondText, divider);
                    }
                    // Reached only when the first three views exist and divider does not.
                    String missingId = rootView.getResources().getResourceName(R.id.divider);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                String missingId2 = rootView.getResources().getResourceName(R.id.profile_second_text);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
            }
            String missingId3 = rootView.getResources().getResourceName(R.id.profile_first_text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId3));
        }
        String missingId4 = rootView.getResources().getResourceName(R.id.card_view);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId4));
    }
}
