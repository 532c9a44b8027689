/*
 * Binds the game suggestion item, a ConstraintLayout root holding a ShadowLayout, a cover image
 * and a title text. inflate creates the item and defers to bind. bind looks up the three children
 * by id in order and builds the holder only when all of them are found.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.lihang.ShadowLayout;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterGameSuggestionItemBinding implements ViewBinding {
    public final ShapeableImageView coverImage;
    public final ShadowLayout shadowLayout;
    public final ConstraintLayout rootView;
    public final MetaTextView titleText;

    public AdapterGameSuggestionItemBinding(ConstraintLayout rootView2, ShadowLayout shadowLayout2, ShapeableImageView coverImage2, MetaTextView titleText2) {
        this.rootView = rootView2;
        this.shadowLayout = shadowLayout2;
        this.coverImage = coverImage2;
        this.titleText = titleText2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AdapterGameSuggestionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is attached through addView afterwards, not by the inflater, so a null parent with
     * attachToParent true throws.
     */
    public static AdapterGameSuggestionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_game_suggestion_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterGameSuggestionItemBinding bind(View rootView2) {
        // Field names differ from ids: coverImage comes from suggestionImage and titleText from
        // suggestionTitle. id is updated before each lookup so a failure can be reported by name.
        int id = R.id.shadowLayout;
        ShadowLayout shadowLayout2 = (ShadowLayout) ViewBindings.findChildViewById(rootView2, id);
        if (shadowLayout2 != null) {
            id = R.id.suggestionImage;
            ShapeableImageView coverImage2 = (ShapeableImageView) ViewBindings.findChildViewById(rootView2, id);
            if (coverImage2 != null) {
                id = R.id.suggestionTitle;
                MetaTextView titleText2 = (MetaTextView) ViewBindings.findChildViewById(rootView2, id);
                if (titleText2 != null) {
                    // The root is cast to ConstraintLayout only after all three children are
                    // found.
                    return new AdapterGameSuggestionItemBinding((ConstraintLayout) rootView2, shadowLayout2, coverImage2, titleText2);
                }
            }
        }
        // For a layout lacking suggestionTitle, the first two checks pass, id is left at
        // suggestionTitle, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
