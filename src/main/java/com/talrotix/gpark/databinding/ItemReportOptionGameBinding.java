/*
 * Binds the item_report_option_game layout with the same structure as the plain report option
 * binding: a ConstraintLayout root, an AppCompatImageView icon and a MetaTextView label. inflate
 * builds the tree and hands it to bind. bind uses the same two ids in the same order, so only the
 * inflated layout resource differs. A missing child aborts with a NullPointerException that names
 * its id.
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

public final class ItemReportOptionGameBinding implements ViewBinding {

    public final AppCompatImageView iconImage;

    public final MetaTextView labelText;

    public final ConstraintLayout rootView;

    public ItemReportOptionGameBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, MetaTextView metaTextView) {
        this.rootView = constraintLayout;
        this.iconImage = appCompatImageView;
        this.labelText = metaTextView;
    }

    /**
     * iconImageId is checked first and labelTextId second, and id holds whichever was being looked
     * up when null came back, so the message names that view. The root must be a ConstraintLayout
     * or the cast throws.
     */
    public static ItemReportOptionGameBinding bind(View view) {
        int id = R.id.iconImageId;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            id = R.id.labelTextId;
            MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, id);
            if (metaTextView != null) {
                return new ItemReportOptionGameBinding((ConstraintLayout) view, appCompatImageView, metaTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Delegates with no parent and no attach, so the caller receives a detached root without
     * parent layout params.
     */
    public static ItemReportOptionGameBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemReportOptionGameBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The inflated layout is item_report_option_game. Keeping attachToRoot false means inflate
        // returns the item root rather than the parent, and the root is added to viewGroup
        // separately only when z is true.
        View inflatedView = layoutInflater.inflate(R.layout.item_report_option_game, viewGroup, false);
        if (z) {
            viewGroup.addView(inflatedView);
        }
        return bind(inflatedView);
    }
}
