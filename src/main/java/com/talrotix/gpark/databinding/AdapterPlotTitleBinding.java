/*
 * Binds the adapter_plot_title layout, a ConstraintLayout holding an ImageView, a Space and a
 * MetaTextView, to typed fields. inflate produces the view tree and passes it to bind, which looks
 * up the three children once and fails fast if any is absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterPlotTitleBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final ImageView ivPlotTitle;

  public final Space spaceCommon;

  public final MetaTextView tvTitle;

  public AdapterPlotTitleBinding(ConstraintLayout rootView, ImageView ivPlotTitle,
      Space spaceCommon, MetaTextView tvTitle) {
    this.rootView = rootView;
    this.ivPlotTitle = ivPlotTitle;
    this.spaceCommon = spaceCommon;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdapterPlotTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true parent must be non-null; the inflater itself never attaches,
   * addView does.
   */
  public static AdapterPlotTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_plot_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterPlotTitleBinding bind(View rootView) {
    int id;
    // id always names the last lookup tried, so after a break it is the missing view; with
    // ivPlotTitle present but spaceCommon absent, two lookups run and the message names
    // spaceCommon.
    missingId: {
      id = R.id.ivPlotTitle;
      ImageView ivPlotTitle;
      ivPlotTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlotTitle == null) {
        break missingId;
      }

      id = R.id.spaceCommon;
      Space spaceCommon;
      spaceCommon = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceCommon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MetaTextView tvTitle;
      tvTitle = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root unchecked; a root of another type throws ClassCastException here, after all
      // three children were found.
      return new AdapterPlotTitleBinding((ConstraintLayout) rootView, ivPlotTitle, spaceCommon,
          tvTitle);
    }
    // Only a break reaches this, and the thrown NullPointerException carries the full resource
    // name of the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
