/*
 * Binds the views of the dialog_avatar_share layout, including a check box, a PagerSnapCarousel
 * and an Epoxy list, into one object. Inflating builds the layout and then calls bind, which
 * resolves six required children by ID in a fixed order. bind throws with the name of the first
 * child it cannot find. Callers then reach each view through final fields and the root through
 * getRoot, for as long as that one view tree lives.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.talrotix.gpark.ui.view.PagerSnapCarousel;

import com.talrotix.gpark.R;

public final class DialogAvatarShareBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final AppCompatCheckBox checkBox;
    public final PagerSnapCarousel carousel;
    public final ConstraintLayout contentLayout;
    public final ImageView imageView;
    public final EpoxyRecyclerView recyclerView;
    public final TextView textView;

    public DialogAvatarShareBinding(ConstraintLayout rootLayout, AppCompatCheckBox checkBox, PagerSnapCarousel carousel, ConstraintLayout contentLayout, ImageView imageView, EpoxyRecyclerView recyclerView, TextView textView) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.carousel = carousel;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    /**
     * Each nested check sets id before its lookup, and the first null lookup falls through to the
     * throw with that id. If the check box, carousel and contentLayout exist but no view has the
     * ID imageViewFirst, the message names imageViewFirst.
     */
    public static DialogAvatarShareBinding bind(View view) {
        int id = R.id.checkBox;
        AppCompatCheckBox checkBox = (AppCompatCheckBox)ViewBindings.findChildViewById(view, id);
        if (checkBox != null) {
            id = R.id.carousel;
            // The cast requires the view with ID carousel to be a PagerSnapCarousel; another type
            // there fails with ClassCastException rather than the missing-view error.
            PagerSnapCarousel carousel = (PagerSnapCarousel)ViewBindings.findChildViewById(view, id);
            if (carousel != null) {
                id = R.id.contentLayout;
                ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                if (contentLayout != null) {
                    // The imageView field comes from the ID imageViewFirst and textView below
                    // comes from textLabel, so field names here do not match the layout IDs.
                    id = R.id.imageViewFirst;
                    ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = R.id.recyclerView;
                        EpoxyRecyclerView recyclerView = (EpoxyRecyclerView)ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            id = R.id.textLabel;
                            TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                return new DialogAvatarShareBinding((ConstraintLayout)view, checkBox, carousel, contentLayout, imageView, recyclerView, textView);
                            }
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DialogAvatarShareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static DialogAvatarShareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent. The root is added only after inflation, so
        // bind still receives the layout root.
        View root = inflater.inflate(R.layout.dialog_avatar_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
