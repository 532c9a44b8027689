/*
 * Binds the item_language_option layout, a ConstraintLayout root holding an image and a
 * MetaTextView, to final fields. bind finds optionImage, then optionMetaTextView, and throws a
 * NullPointerException naming the first missing id. Both inflate methods inflate the layout and
 * pass the root to bind.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ItemLanguageOptionBinding implements ViewBinding {
    public final ImageView imageView;
    public final MetaTextView metaTextView;
    public final ConstraintLayout root;

    /**
     * The field names differ from the layout ids: imageView comes from optionImage and
     * metaTextView from optionMetaTextView.
     */
    public static ItemLanguageOptionBinding bind(View view) {
        int id = R.id.optionImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.optionMetaTextView;
            MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, id);
            if (metaTextView != null) {
                return new ItemLanguageOptionBinding((ConstraintLayout) view, imageView, metaTextView);
            }
        }
        // If optionImage is missing, the second lookup never runs, so the message names
        // optionImage even when optionMetaTextView is absent too.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemLanguageOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ItemLanguageOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here, and attaching requires a non-null parent.
        View root = inflater.inflate(R.layout.item_language_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemLanguageOptionBinding(ConstraintLayout rootView, ImageView imageView, MetaTextView metaTextView) {
        this.root = rootView;
        this.imageView = imageView;
        this.metaTextView = metaTextView;
    }
}
