/*
 * Wraps the pop_up_profile_maps layout as a card view, two text views and a divider held in public
 * final fields. Inflation always goes through bind, which checks card_view, option_text,
 * maps_second_text and divider in that order. It builds the binding only if every lookup finds a
 * view. The first lookup that returns null leads to a NullPointerException naming that resource,
 * and nothing after it is looked up.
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

public final class PopUpProfileMapsBinding implements ViewBinding {
    public final CardView cardView;
    public final View divider;
    /**
     * Resolved from the option_text id, while secondText comes from maps_second_text.
     */
    public final MetaTextView firstText;
    public final MetaTextView secondText;
    public final FrameLayout root;

    public PopUpProfileMapsBinding(FrameLayout rootView, CardView cardView, MetaTextView firstText, MetaTextView secondText, View divider) {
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
     * Inflates detached, with no parent to derive layout parameters from.
     */
    public static PopUpProfileMapsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopUpProfileMapsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; attaching happens only through the explicit addView,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.pop_up_profile_maps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopUpProfileMapsBinding bind(View rootView) {
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.card_view);
        if (cardView != null) {
            MetaTextView firstText = (MetaTextView) ViewBindings.findChildViewById(rootView, R.id.option_text);
            if (firstText != null) {
                MetaTextView secondText = (MetaTextView) ViewBindings.findChildViewById(rootView, R.id.maps_second_text);
                if (secondText != null) {
                    View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
                    if (divider != null) {
                        // The FrameLayout cast applies only to the root and runs after all
                        // lookups, so a root of another type fails with ClassCastException here.
                        return new PopUpProfileMapsBinding((FrameLayout) rootView, cardView, firstText, secondText, divider);
                    }
                    // The throws run outward in reverse lookup order, each belonging to the check
                    // directly above it.
                    String missingId = rootView.getResources().getResourceName(R.id.divider);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                String missingId2 = rootView.getResources().getResourceName(R.id.maps_second_text);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
            }
            String missingId3 = rootView.getResources().getResourceName(R.id.option_text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId3));
        }
        String missingId4 = rootView.getResources().getResourceName(R.id.card_view);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId4));
    }
}
