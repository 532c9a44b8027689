/*
 * Wraps the view_editor_loading_shimmer_item_card layout, a ConstraintLayout root with two plain
 * child views. inflate creates the tree and passes the root to bind. bind finds both children and
 * keeps them in final fields, or throws a NullPointerException naming the first id it could not
 * resolve.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewEditorLoadingShimmerItemCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View firstView;

  public final View secondView;

  public ViewEditorLoadingShimmerItemCardBinding(ConstraintLayout rootView, View firstView,
      View secondView) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewEditorLoadingShimmerItemCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent for addView. parent is passed to the inflater
   * even when not attaching, so the root gets layout params.
   */
  public static ViewEditorLoadingShimmerItemCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_editor_loading_shimmer_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewEditorLoadingShimmerItemCardBinding bind(View rootView) {
    int id;
    missingId: {
      // The firstView field comes from the cardFirstView id, while secondView uses the secondView
      // id. The error for a missing first child therefore names cardFirstView.
      id = R.id.cardFirstView;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }
      id = R.id.secondView;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }
      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ViewEditorLoadingShimmerItemCardBinding((ConstraintLayout) rootView, firstView,
          secondView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
