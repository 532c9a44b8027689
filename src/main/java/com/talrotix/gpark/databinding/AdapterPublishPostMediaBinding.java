/*
 * Binds the adapter_publish_post_media layout, a FrameLayout root holding a ShapeableImageView and
 * a plain ImageView, to final fields. The one-argument inflate delegates with no parent, the
 * three-argument one inflates and optionally attaches, and both finish in bind, which requires
 * both image views.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterPublishPostMediaBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ImageView secondImage;

  public AdapterPublishPostMediaBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView image, @NonNull ImageView secondImage) {
    this.rootView = rootView;
    this.image = image;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPublishPostMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPublishPostMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_publish_post_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPublishPostMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, image then secondImage; the first null breaks out with id
      // still set, so the message names that view.
      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // The same rootView object becomes the cast root field and the source of both children, so
      // getRoot returns the view bind was given.
      return new AdapterPublishPostMediaBinding((FrameLayout) rootView, image, secondImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException with the full resource name appended
    // by concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
