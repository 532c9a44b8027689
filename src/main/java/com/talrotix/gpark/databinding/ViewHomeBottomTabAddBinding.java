/*
 * Binds the view_home_bottom_tab_add layout, a FrameLayout around a single ImageView, to typed
 * fields. inflate creates the tree and hands the root to bind. bind either returns a binding
 * holding both views or throws naming the missing image id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ViewHomeBottomTabAddBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView imageView;

  public ViewHomeBottomTabAddBinding(FrameLayout rootView, ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewHomeBottomTabAddBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewHomeBottomTabAddBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is always this layout's root.
    // Attachment, when requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_home_bottom_tab_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewHomeBottomTabAddBinding bind(View rootView) {
    // A missing child view leaves the block and reports the id that was not found.
    int id;
    missingId: {
      // With one child there is only one lookup, so a failure always names
      // homeBottomTabAddImageView. A root that is not a FrameLayout fails at the cast below
      // instead.
      id = R.id.homeBottomTabAddImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ViewHomeBottomTabAddBinding((FrameLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
