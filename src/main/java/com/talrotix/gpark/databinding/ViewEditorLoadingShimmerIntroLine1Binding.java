/*
 * Wraps the view_editor_loading_shimmer_intro_line1 layout, a ConstraintLayout root with two plain
 * child views. inflate creates the tree and hands the root to bind. bind finds both children and
 * keeps them in final fields, or throws a NullPointerException that names the first missing id.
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

public final class ViewEditorLoadingShimmerIntroLine1Binding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View firstLine;

  public final View secondLine;

  public ViewEditorLoadingShimmerIntroLine1Binding(ConstraintLayout rootView, View firstLine,
      View secondLine) {
    this.rootView = rootView;
    this.firstLine = firstLine;
    this.secondLine = secondLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewEditorLoadingShimmerIntroLine1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it after
   * inflation.
   */
  public static ViewEditorLoadingShimmerIntroLine1Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_editor_loading_shimmer_intro_line1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewEditorLoadingShimmerIntroLine1Binding bind(View rootView) {
    int id;
    // id is set before each search, so on a break it names the missing line. firstLine is checked
    // first, so it is the one reported if both are absent.
    missingId: {
      id = R.id.firstLine;
      View firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }
      id = R.id.secondLine;
      View secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }
      // The children are stored as plain View, so no cast is applied to them, but the root must
      // still be a ConstraintLayout.
      return new ViewEditorLoadingShimmerIntroLine1Binding((ConstraintLayout) rootView, firstLine,
          secondLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
