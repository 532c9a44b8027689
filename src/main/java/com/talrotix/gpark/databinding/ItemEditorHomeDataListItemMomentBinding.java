/*
 * Binds item_editor_home_data_list_item_moment. bind finds an image, an avatar, a name text, a
 * time text and a divider under the ConstraintLayout root, in that order, and stores them in final
 * fields. It stops at the first id it cannot find and throws a NullPointerException naming that
 * id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemEditorHomeDataListItemMomentBinding implements ViewBinding {
    public final ShapeableImageView avatar;
    /**
     * Kept as a plain View, so bind does no cast on it and any view class under the divider id is
     * accepted.
     */
    public final View divider;
    public final ImageView image;
    /**
     * Found under id labelId rather than an id matching the field name.
     */
    public final TextView nameText;
    public final ConstraintLayout rootView;
    public final TextView timeText;

    /**
     * The image comes before the avatar here, following bind's lookups, even though the fields are
     * declared in a different order.
     */
    public ItemEditorHomeDataListItemMomentBinding(ConstraintLayout constraintLayout, ImageView imageView, ShapeableImageView shapeableImageView, TextView textView, TextView textView2, View view) {
        this.rootView = constraintLayout;
        this.image = imageView;
        this.avatar = shapeableImageView;
        this.nameText = textView;
        this.timeText = textView2;
        this.divider = view;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemEditorHomeDataListItemMomentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemEditorHomeDataListItemMomentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_editor_home_data_list_item_moment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemEditorHomeDataListItemMomentBinding bind(View view) {
        // Each lookup first sets i. For example, if image, avatar and labelId are found but
        // timeText is not, i holds R.id.timeText and the exception names it.
        int i = R.id.image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.avatar;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
            if (shapeableImageView != null) {
                i = R.id.labelId;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.timeText;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = R.id.divider;
                        // The divider is the last check, so all five views must be present before
                        // the binding is created.
                        View findChildViewById = ViewBindings.findChildViewById(view, i);
                        if (findChildViewById != null) {
                            return new ItemEditorHomeDataListItemMomentBinding((ConstraintLayout) view, imageView, shapeableImageView, textView, textView2, findChildViewById);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
