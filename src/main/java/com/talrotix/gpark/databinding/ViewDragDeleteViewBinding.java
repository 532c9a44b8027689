/*
 * Wraps the view_drag_delete_view layout, whose LinearLayout root holds a LottieAnimationView and
 * a MetaTextView. inflate creates the tree and passes it to bind. bind resolves the two children,
 * takes the root itself as the container, and stores all of them in final fields. If either child
 * is missing, bind throws a NullPointerException naming it.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewDragDeleteViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LottieAnimationView animationView;

  public final LinearLayout container;

  public final MetaTextView textView;

  public ViewDragDeleteViewBinding(LinearLayout rootView, LottieAnimationView animationView,
      LinearLayout container, MetaTextView textView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.container = container;
    this.textView = textView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewDragDeleteViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent for addView. parent also supplies the root's
   * layout params during inflation.
   */
  public static ViewDragDeleteViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_drag_delete_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewDragDeleteViewBinding bind(View rootView) {
    int id;
    missingId: {
      // The animation is checked first, so if both children are missing, the error names
      // animationView.
      id = R.id.animationView;
      LottieAnimationView animationView =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }
      // container is the root itself, not a looked-up child, so container and rootView refer to
      // the same LinearLayout. A root of another type throws ClassCastException here, before the
      // text lookup.
      LinearLayout container = (LinearLayout) rootView;
      // The textView field is bound from the deleteTextView id, so the field name and the layout
      // id differ.
      id = R.id.deleteTextView;
      MetaTextView textView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      return new ViewDragDeleteViewBinding((LinearLayout) rootView, animationView, container,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
