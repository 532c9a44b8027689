/*
 * Wraps the view_editor_loading_shimmer_intro_line2_block layout, which has no bound children, so
 * the binding holds only its root view. inflate creates the view and passes it to bind, which only
 * checks it for null.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ViewEditorLoadingShimmerIntroLine2BlockBinding implements ViewBinding {
  public final View rootView;

  public ViewEditorLoadingShimmerIntroLine2BlockBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewEditorLoadingShimmerIntroLine2BlockBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails in addView.
   */
  public static ViewEditorLoadingShimmerIntroLine2BlockBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_editor_loading_shimmer_intro_line2_block, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child lookups or casts are done, so any non-null view is accepted. A null argument throws a
   * NullPointerException whose message is just "rootView".
   */
  public static ViewEditorLoadingShimmerIntroLine2BlockBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewEditorLoadingShimmerIntroLine2BlockBinding(rootView);
  }
}
