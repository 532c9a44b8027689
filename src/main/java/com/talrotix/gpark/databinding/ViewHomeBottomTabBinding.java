/*
 * Binds the view_home_bottom_tab layout, a ConstraintLayout containing a MetaTextView and a dot
 * view, to typed fields. inflate builds the tree and passes its root to bind, which can also be
 * called on an existing tree. bind finds both children by id and throws with the first missing
 * id's resource name. Otherwise it returns a binding with the root cast to ConstraintLayout.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ViewHomeBottomTabBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MetaTextView textView;

  public final View dotView;

  public ViewHomeBottomTabBinding(ConstraintLayout rootView, MetaTextView textView, View dotView) {
    this.rootView = rootView;
    this.textView = textView;
    this.dotView = dotView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewHomeBottomTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewHomeBottomTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true the view is added to parent only after inflation. A call with a
    // null parent and attachToParent true therefore throws at addView.
    View root = inflater.inflate(R.layout.view_home_bottom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewHomeBottomTabBinding bind(View rootView) {
    // A missing child view leaves the block and reports the id that was not found.
    int id;
    missingId: {
      id = R.id.homeBottomTabTextView;
      MetaTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.homeBottomTabDotView;
      // The dot is typed as a plain View, so any view class under this id is accepted. The text
      // lookup is checked first, so when both are absent the exception names
      // homeBottomTabTextView.
      View dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      return new ViewHomeBottomTabBinding((ConstraintLayout) rootView, textView, dotView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
