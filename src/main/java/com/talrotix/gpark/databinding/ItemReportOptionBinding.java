/*
 * Binds the item_report_option layout: a ConstraintLayout root holding an AppCompatImageView and a
 * MetaTextView. inflate builds the tree and passes it to bind, which finds the icon and then the
 * label. If either is missing, bind throws a NullPointerException that names that id. The
 * resulting instance only exposes the two children and the root through final fields.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemReportOptionBinding implements ViewBinding {

    public final AppCompatImageView iconImage;

    public final MetaTextView labelText;

    public final ConstraintLayout rootView;

    public ItemReportOptionBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, MetaTextView metaTextView) {
        this.rootView = constraintLayout;
        this.iconImage = appCompatImageView;
        this.labelText = metaTextView;
    }

    /**
     * The icon is looked up before the label, and id is updated between them. If both are missing,
     * only iconImageId appears in the message. Wrong view classes under these ids fail with
     * ClassCastException instead.
     */
    public static ItemReportOptionBinding bind(View view) {
        int id = R.id.iconImageId;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            id = R.id.labelTextId;
            MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, id);
            if (metaTextView != null) {
                return new ItemReportOptionBinding((ConstraintLayout) view, appCompatImageView, metaTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * A null parent leaves the root without parent layout params, and the view is not attached to
     * anything.
     */
    public static ItemReportOptionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemReportOptionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false keeps the returned view as the item root for bind. The
        // root is added to viewGroup by hand when z is true, which throws if viewGroup is null.
        View inflatedView = layoutInflater.inflate(R.layout.item_report_option, viewGroup, false);
        if (z) {
            viewGroup.addView(inflatedView);
        }
        return bind(inflatedView);
    }
}
