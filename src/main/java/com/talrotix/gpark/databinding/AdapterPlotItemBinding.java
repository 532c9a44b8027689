/*
 * Holds typed references to the eight views of the adapter_plot_item layout: two shapeable images,
 * an image filter view, three spaces and two MetaTextViews under a ConstraintLayout root. Callers
 * either inflate the layout, which then runs bind, or pass an already inflated root to bind
 * directly. bind resolves every child by id once, so later code reads the public fields instead of
 * repeating lookups.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterPlotItemBinding implements ViewBinding {

  /**
   * Top view of the inflated layout and the value getRoot returns; bind fills it by casting the
   * view it was given.
   */
  public final ConstraintLayout rootView;

  public final ShapeableImageView ivPlotPrimary;

  public final ShapeableImageView ivPlotSecondary;

  public final ImageFilterView ivPlotFilter;

  public final Space spacePlotPrimary;

  public final Space spacePlotSecondary;

  public final Space spaceCommon;

  public final MetaTextView tvPlotPrimary;

  public final MetaTextView tvPlotSecondary;

  public AdapterPlotItemBinding(ConstraintLayout rootView, ShapeableImageView ivPlotPrimary,
      ShapeableImageView ivPlotSecondary, ImageFilterView ivPlotFilter, Space spacePlotPrimary,
      Space spacePlotSecondary, Space spaceCommon, MetaTextView tvPlotPrimary, MetaTextView tvPlotSecondary) {
    this.rootView = rootView;
    this.ivPlotPrimary = ivPlotPrimary;
    this.ivPlotSecondary = ivPlotSecondary;
    this.ivPlotFilter = ivPlotFilter;
    this.spacePlotPrimary = spacePlotPrimary;
    this.spacePlotSecondary = spacePlotSecondary;
    this.spaceCommon = spaceCommon;
    this.tvPlotPrimary = tvPlotPrimary;
    this.tvPlotSecondary = tvPlotSecondary;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  public static AdapterPlotItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since addView is then
   * called on it.
   */
  public static AdapterPlotItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_plot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child in a fixed order and returns a binding only when all eight are found; the
   * first absent id ends the lookups.
   */
  public static AdapterPlotItemBinding bind(View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break leaves id holding the view that
    // failed, e.g. if spacePlotPrimary is absent the checks stop after four lookups and id equals
    // R.id.spacePlotPrimary.
    missingId: {
      id = R.id.ivPlotPrimary;
      ShapeableImageView ivPlotPrimary;
      // The cast throws ClassCastException rather than returning null if a view with this id has a
      // different type.
      ivPlotPrimary = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlotPrimary == null) {
        break missingId;
      }

      id = R.id.ivPlotSecondary;
      ShapeableImageView ivPlotSecondary;
      ivPlotSecondary = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlotSecondary == null) {
        break missingId;
      }

      id = R.id.ivPlotFilter;
      ImageFilterView ivPlotFilter;
      ivPlotFilter = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlotFilter == null) {
        break missingId;
      }

      id = R.id.spacePlotPrimary;
      Space spacePlotPrimary;
      spacePlotPrimary = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacePlotPrimary == null) {
        break missingId;
      }

      id = R.id.spacePlotSecondary;
      Space spacePlotSecondary;
      spacePlotSecondary = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacePlotSecondary == null) {
        break missingId;
      }

      id = R.id.spaceCommon;
      Space spaceCommon;
      spaceCommon = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceCommon == null) {
        break missingId;
      }

      id = R.id.tvPlotPrimary;
      MetaTextView tvPlotPrimary;
      tvPlotPrimary = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlotPrimary == null) {
        break missingId;
      }

      id = R.id.tvPlotSecondary;
      MetaTextView tvPlotSecondary;
      tvPlotSecondary = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlotSecondary == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new AdapterPlotItemBinding((ConstraintLayout) rootView, ivPlotPrimary,
          ivPlotSecondary, ivPlotFilter, spacePlotPrimary, spacePlotSecondary, spaceCommon, tvPlotPrimary,
          tvPlotSecondary);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the message
    // names the layout child that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
