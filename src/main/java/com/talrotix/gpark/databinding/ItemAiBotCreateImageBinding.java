/*
 * Binds the item_ai_bot_create_image layout: the root ConstraintLayout, exposed again as
 * contentLayout, a preview ImageView and an overlay view. inflate builds the tree and passes it to
 * bind. bind takes the layout from the root, then looks up the image and overlay ids in that
 * order, and either builds the binding or throws with the first missing id's resource name.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemAiBotCreateImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView previewImage;

  /**
   * Held as a plain View, so the layout may use any view class under the overlay id.
   */
  @NonNull
  public final View overlayView;

  /**
   * Refers to the same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * contentLayout is passed before previewImage and overlayView, unlike the field declaration
   * order.
   */
  public ItemAiBotCreateImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView previewImage,
      @NonNull View overlayView) {
    this.rootView = rootView;
    this.previewImage = previewImage;
    this.overlayView = overlayView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiBotCreateImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiBotCreateImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. If attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_ai_bot_create_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiBotCreateImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Casts the root before any lookup, so a non-ConstraintLayout root fails with
      // ClassCastException before the image and overlay checks.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.image;
      // The previewImage field is bound to the image id, not an id named after the field.
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.overlay;
      // A missing overlay is reported only after the image lookup has succeeded, because lookups
      // stop at the first miss.
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      return new ItemAiBotCreateImageBinding((ConstraintLayout) rootView, contentLayout,
          previewImage, overlayView);
    }
    // Reached only through a break. id holds image or overlay, whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
