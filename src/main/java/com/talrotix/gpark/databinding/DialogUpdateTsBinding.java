/*
 * Gives typed access to the dialog_update_ts layout: a FrameLayout root with a ShapeableImageView
 * cover, title and content TextViews and two MetaTextView views. Inflation goes through the
 * three-argument inflate, which always calls bind. bind resolves the five children by ID in field
 * order and either returns a fully filled binding or throws.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class DialogUpdateTsBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ShapeableImageView ivCover;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final MetaTextView tvSecondary;

    @NonNull
    public final MetaTextView tvPrimary;

    /**
     * Stores the references as given, with no checks; bind is the path that verifies each one
     * exists.
     */
    public DialogUpdateTsBinding(@NonNull FrameLayout rootView, @NonNull ShapeableImageView ivCover, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull MetaTextView tvSecondary, @NonNull MetaTextView tvPrimary) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.tvSecondary = tvSecondary;
        this.tvPrimary = tvPrimary;
    }

    @NonNull
    public static DialogUpdateTsBinding bind(@NonNull View view) {
        // Each step overwrites i before searching, so on any null result i names the view that was
        // not found and the throw reports it.
        int i = R.id.ivCover;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
        if (shapeableImageView != null) {
            i = R.id.tvTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.tvContent;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.tvSecondary;
                    MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                    if (metaTextView != null) {
                        i = R.id.tvPrimary;
                        MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                        if (metaTextView2 != null) {
                            // Casting the root itself assumes the layout's top element is a
                            // FrameLayout; anything else throws ClassCastException rather than the
                            // missing-view error.
                            return new DialogUpdateTsBinding((FrameLayout) view, shapeableImageView, textView, textView2, metaTextView, metaTextView2);
                        }
                    }
                }
            }
        }
        // Example: if only tvPrimary is absent, the first four lookups pass, i is left at
        // R.id.tvPrimary, and getResourceName turns it into the full name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogUpdateTsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Null parent and false: the root is neither attached nor given parent layout params.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogUpdateTsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_update_ts, viewGroup, false);
        // Attached by hand after inflating with attachToRoot false, so bind gets the inflated
        // root; a null viewGroup with z true throws from addView.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
