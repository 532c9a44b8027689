/*
 * Collects the six child views of the dialog_mw_version_compatible layout, plus its
 * ConstraintLayout root, into final fields. inflate builds the tree, and bind resolves every child
 * by id; all six are required, and bind throws with the missing id's name otherwise. Several
 * fields differ in name from their ids, so the id-to-field mapping in bind is the one to follow
 * when editing the layout.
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

public final class DialogMwVersionCompatibleBinding implements ViewBinding {
    public final ShapeableImageView avatarImage;
    public final MetaTextView descriptionText;
    public final View divider;
    public final ImageView iconImage;
    public final ConstraintLayout rootView;
    public final MetaTextView titleText;
    public final TextView versionText;

    /**
     * Argument order follows bind's call. Of the two MetaTextView parameters the title comes first
     * and the description second, and swapping them still compiles.
     */
    public DialogMwVersionCompatibleBinding(ConstraintLayout constraintLayout, ImageView imageView, ShapeableImageView shapeableImageView, MetaTextView metaTextView, TextView textView, MetaTextView metaTextView2, View view) {
        this.rootView = constraintLayout;
        this.iconImage = imageView;
        this.avatarImage = shapeableImageView;
        this.titleText = metaTextView;
        this.versionText = textView;
        this.descriptionText = metaTextView2;
        this.divider = view;
    }

    public static DialogMwVersionCompatibleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When viewGroup is non-null the root takes its layout params from it even if left detached.
     * Passing z true with a null viewGroup throws at addView.
     */
    public static DialogMwVersionCompatibleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_mw_version_compatible, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i always names the lookup that is running, so the final throw reports the first id that came
     * back null.
     */
    public static DialogMwVersionCompatibleBinding bind(View view) {
        int i = R.id.iconImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.avatarImage;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
            if (shapeableImageView != null) {
                // titleText comes from R.id.versionTitleText.
                i = R.id.versionTitleText;
                MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                if (metaTextView != null) {
                    i = R.id.versionText;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        // descriptionText comes from R.id.textView, and divider, just below, from
                        // R.id.versionDivider.
                        i = R.id.textView;
                        MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                        if (metaTextView2 != null) {
                            i = R.id.versionDivider;
                            View findChildViewById = ViewBindings.findChildViewById(view, i);
                            if (findChildViewById != null) {
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                return new DialogMwVersionCompatibleBinding((ConstraintLayout) view, imageView, shapeableImageView, metaTextView, textView, metaTextView2, findChildViewById);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
