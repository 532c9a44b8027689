/*
 * Wraps the view_editor_loading_shimmer_intro_line3 layout, whose binding exposes the root view
 * under two fields. inflate creates the view and passes it to bind, which checks it for null and
 * stores it twice.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ViewEditorLoadingShimmerIntroLine3Binding implements ViewBinding {
  public final View rootView;

  public final View rootCopy;

  public ViewEditorLoadingShimmerIntroLine3Binding(View rootView, View rootCopy) {
    this.rootView = rootView;
    this.rootCopy = rootCopy;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewEditorLoadingShimmerIntroLine3Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it.
   */
  public static ViewEditorLoadingShimmerIntroLine3Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_editor_loading_shimmer_intro_line3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null root throws a NullPointerException with the message "rootView". No children are looked
   * up, so any view type is accepted.
   */
  public static ViewEditorLoadingShimmerIntroLine3Binding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootCopy and rootView always refer to the same view.
    View rootCopy = rootView;
    return new ViewEditorLoadingShimmerIntroLine3Binding(rootView, rootCopy);
  }
}
