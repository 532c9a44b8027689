/*
 * Binds the adapter_post_media layout, a ConstraintLayout with two ShapeableImageViews and one
 * ImageView, to typed fields. inflate builds the tree and calls bind, which finds the three
 * children by id and throws if one is absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterPostMediaBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final ShapeableImageView ivMediaPrimary;

  public final ShapeableImageView ivMediaSecondary;

  public final ImageView ivMediaTertiary;

  public AdapterPostMediaBinding(ConstraintLayout rootView, ShapeableImageView ivMediaPrimary,
      ShapeableImageView ivMediaSecondary, ImageView ivMediaTertiary) {
    this.rootView = rootView;
    this.ivMediaPrimary = ivMediaPrimary;
    this.ivMediaSecondary = ivMediaSecondary;
    this.ivMediaTertiary = ivMediaTertiary;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdapterPostMediaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it after
   * inflation.
   */
  public static AdapterPostMediaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_post_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterPostMediaBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id at the child not found; missing
    // ivMediaTertiary ends the block after three lookups with id set to it.
    missingId: {
      id = R.id.ivMediaPrimary;
      ShapeableImageView ivMediaPrimary;
      ivMediaPrimary = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPrimary == null) {
        break missingId;
      }

      id = R.id.ivMediaSecondary;
      ShapeableImageView ivMediaSecondary;
      ivMediaSecondary = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMediaSecondary == null) {
        break missingId;
      }

      id = R.id.ivMediaTertiary;
      ImageView ivMediaTertiary;
      ivMediaTertiary = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMediaTertiary == null) {
        break missingId;
      }

      // The root is cast without a check and must be a ConstraintLayout.
      return new AdapterPostMediaBinding((ConstraintLayout) rootView, ivMediaPrimary, ivMediaSecondary,
          ivMediaTertiary);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
