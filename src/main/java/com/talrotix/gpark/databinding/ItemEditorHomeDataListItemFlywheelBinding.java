/*
 * Binds item_editor_home_data_list_item_flywheel. bind looks up a cover image, a title, a subtitle
 * and an icon under the ConstraintLayout root, using the ids avatar, labelId, subtitleId and
 * flywheelIcon, which differ from the field names. The first id that cannot be found is named in
 * the thrown NullPointerException.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemEditorHomeDataListItemFlywheelBinding implements ViewBinding {
    /**
     * Filled from the ShapeableImageView found under id avatar.
     */
    public final ShapeableImageView cover;
    public final ImageView icon;
    public final ConstraintLayout rootView;
    public final TextView subtitleText;
    /**
     * Found under id labelId. It must be a MetaTextView, not a plain TextView, or the cast in bind
     * fails.
     */
    public final MetaTextView titleText;

    /**
     * Argument order matches the lookups: cover, title, subtitle, then icon last.
     */
    public ItemEditorHomeDataListItemFlywheelBinding(ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView, MetaTextView metaTextView, TextView textView, ImageView imageView) {
        this.rootView = constraintLayout;
        this.cover = shapeableImageView;
        this.titleText = metaTextView;
        this.subtitleText = textView;
        this.icon = imageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemEditorHomeDataListItemFlywheelBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemEditorHomeDataListItemFlywheelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_editor_home_data_list_item_flywheel, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemEditorHomeDataListItemFlywheelBinding bind(View view) {
        // i is reassigned before each lookup. For example, a missing flywheelIcon leaves i at
        // R.id.flywheelIcon, and the message names that id rather than avatar.
        int i = R.id.avatar;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
        if (shapeableImageView != null) {
            i = R.id.labelId;
            MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
            if (metaTextView != null) {
                i = R.id.subtitleId;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    // The icon is the last required view, so the binding is built only once all
                    // four lookups have returned non-null.
                    i = R.id.flywheelIcon;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView != null) {
                        return new ItemEditorHomeDataListItemFlywheelBinding((ConstraintLayout) view, shapeableImageView, metaTextView, textView, imageView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
