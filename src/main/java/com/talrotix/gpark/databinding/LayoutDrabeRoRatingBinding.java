/*
 * Gives typed access to the rating layout's thirteen child views under a ConstraintLayout root:
 * five progress bars, five MyRatingBar views, two MetaTextView labels and a separator. Both
 * inflate overloads end in bind, which looks up each child by ID in a fixed order. bind either
 * builds the binding with every view present or throws. The bound views are final fields, so one
 * binding instance stays tied to the tree it was built from.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.MyRatingBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class LayoutDrabeRoRatingBinding implements ViewBinding {

    public final ProgressBar progressBar1;

    public final ProgressBar progressBar2;

    public final ProgressBar progressBar3;

    public final ProgressBar progressBar4;

    public final ProgressBar progressBar5;

    public final MetaTextView averageText;

    public final MyRatingBar ratingBar1;

    public final MyRatingBar ratingBar2;

    public final MyRatingBar ratingBar3;

    public final MyRatingBar ratingBar4;

    public final MyRatingBar ratingBar5;

    public final MetaTextView reviewCountText;

    public final View separator;

    public final ConstraintLayout rootView;

    /**
     * Parameter order differs from field declaration order: the two text views come after
     * ratingBar5. Positional arguments must follow this signature and not the field list.
     */
    public LayoutDrabeRoRatingBinding(ConstraintLayout rootView, ProgressBar progressBar1, ProgressBar progressBar2, ProgressBar progressBar3, ProgressBar progressBar4, ProgressBar progressBar5, MyRatingBar ratingBar1, MyRatingBar ratingBar2, MyRatingBar ratingBar3, MyRatingBar ratingBar4, MyRatingBar ratingBar5, MetaTextView averageText, MetaTextView reviewCountText, View separator) {
        this.rootView = rootView;
        this.progressBar1 = progressBar1;
        this.progressBar2 = progressBar2;
        this.progressBar3 = progressBar3;
        this.progressBar4 = progressBar4;
        this.progressBar5 = progressBar5;
        this.averageText = averageText;
        this.ratingBar1 = ratingBar1;
        this.ratingBar2 = ratingBar2;
        this.ratingBar3 = ratingBar3;
        this.ratingBar4 = ratingBar4;
        this.ratingBar5 = ratingBar5;
        this.reviewCountText = reviewCountText;
        this.separator = separator;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutDrabeRoRatingBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container during inflation and
        // is returned detached.
        return inflate(inflater, null, false);
    }

    public static LayoutDrabeRoRatingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is set, parent must be non-null
        // or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.layout_drabe_ro_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutDrabeRoRatingBinding bind(View rootView) {

        // id always holds the ID of the lookup last attempted, so after a break it names the first
        // view that was not found.
        int id;
        missingId:
        {
            // Each lookup assigns id before searching and breaks out of the labeled block on null.
            // For example, if progressBar3 is absent, progressBar1 and progressBar2 are found, id
            // is left at R.id.progressBar3 and the later views are never searched.
            id = R.id.progressBar1;
            ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar1 == null) {
                break missingId;
            }

            id = R.id.progressBar2;
            ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar2 == null) {
                break missingId;
            }

            id = R.id.progressBar3;
            ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar3 == null) {
                break missingId;
            }

            id = R.id.progressBar4;
            ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar4 == null) {
                break missingId;
            }

            id = R.id.progressBar5;
            ProgressBar progressBar5 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar5 == null) {
                break missingId;
            }

            id = R.id.ratingBar1;
            MyRatingBar ratingBar1 = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar1 == null) {
                break missingId;
            }

            id = R.id.ratingBar2;
            MyRatingBar ratingBar2 = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar2 == null) {
                break missingId;
            }

            id = R.id.ratingBar3;
            MyRatingBar ratingBar3 = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar3 == null) {
                break missingId;
            }

            id = R.id.ratingBar4;
            MyRatingBar ratingBar4 = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar4 == null) {
                break missingId;
            }

            id = R.id.ratingBar5;
            MyRatingBar ratingBar5 = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar5 == null) {
                break missingId;
            }

            id = R.id.averageText;
            MetaTextView averageText = ViewBindings.findChildViewById(rootView, id);
            if (averageText == null) {
                break missingId;
            }

            id = R.id.reviewCountText;
            MetaTextView reviewCountText = ViewBindings.findChildViewById(rootView, id);
            if (reviewCountText == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException
            // if the view passed in is not a ConstraintLayout.
            return new LayoutDrabeRoRatingBinding((ConstraintLayout) rootView, progressBar1, progressBar2, progressBar3, progressBar4, progressBar5, ratingBar1, ratingBar2, ratingBar3, ratingBar4, ratingBar5, averageText, reviewCountText, separator);
        }
        // getResourceName turns the numeric ID into its package-qualified name, so the message
        // carries a readable package:type/entry name rather than a raw integer.
        String missingView = rootView.getResources().getResourceName(id);
        // For a layout that lacks a required view, callers see this NullPointerException, not an
        // exception from the lookup helper.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
