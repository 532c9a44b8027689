/*
 * Binds the pop_up_profile_outfit layout, which needs only a card view and one text view. bind
 * finds card_view first and then option_text, and throws a NullPointerException naming whichever
 * is missing first. Both inflate overloads end in bind, so a layout lacking either view fails at
 * inflation time.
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

public final class PopUpProfileOutfitBinding implements ViewBinding {
    public final CardView cardView;
    public final FrameLayout root;
    /**
     * Looked up by the option_text id.
     */
    public final MetaTextView text;

    public PopUpProfileOutfitBinding(FrameLayout rootView, CardView cardView, MetaTextView text) {
        this.root = rootView;
        this.cardView = cardView;
        this.text = text;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    public static PopUpProfileOutfitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only informs layout parameters during inflation; with attachToParent true it must be
     * non-null for addView.
     */
    public static PopUpProfileOutfitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_up_profile_outfit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopUpProfileOutfitBinding bind(View rootView) {
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.card_view);
        if (cardView != null) {
            MetaTextView text = (MetaTextView) ViewBindings.findChildViewById(rootView, R.id.option_text);
            if (text != null) {
                // The FrameLayout cast is on the root itself, not on the card view, and throws
                // ClassCastException for any other root type.
                return new PopUpProfileOutfitBinding((FrameLayout) rootView, cardView, text);
            }
            String missingId = rootView.getResources().getResourceName(R.id.option_text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        String missingId2 = rootView.getResources().getResourceName(R.id.card_view);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
