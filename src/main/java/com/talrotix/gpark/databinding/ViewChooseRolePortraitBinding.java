/*
 * Wraps the view_choose_role_portrait layout, a ConstraintLayout root with one required ImageView.
 * inflate creates the views and calls bind. bind finds the image and stores it with the root, or
 * throws a NullPointerException naming the portraitImage id when it is absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewChooseRolePortraitBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView portraitImage;

  public ViewChooseRolePortraitBinding(ConstraintLayout rootView, ImageView portraitImage) {
    this.rootView = rootView;
    this.portraitImage = portraitImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewChooseRolePortraitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params even when attachToParent is false. When attachToParent is
   * true, parent must not be null.
   */
  public static ViewChooseRolePortraitBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_choose_role_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewChooseRolePortraitBinding bind(View rootView) {
    int id;
    // Only one lookup is made, so on a break id is always R.id.portraitImage and the message names
    // that entry.
    missingId: {
      id = R.id.portraitImage;
      ImageView portraitImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (portraitImage == null) {
        break missingId;
      }
      // rootView must be a ConstraintLayout, or this cast throws.
      return new ViewChooseRolePortraitBinding((ConstraintLayout) rootView, portraitImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
