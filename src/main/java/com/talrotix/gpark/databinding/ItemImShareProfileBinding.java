/*
 * Binds the item_im_share_profile layout, exposing the root container, an image view and a text
 * view. The inflate methods build the layout and pass its root to bind. bind reuses the root as
 * the container and requires the other two views by id, in order. Success yields an instance; a
 * missing view yields a NullPointerException naming its id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ItemImShareProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerView;

  /**
   * Filled from the firstImageView id; the field name differs from that id.
   */
  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final MetaTextView nameText;

  /**
   * Keeps the references unchecked; a non-null guarantee holds only for instances made by bind.
   */
  public ItemImShareProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView, @NonNull ShapeableImageView avatarImage,
      @NonNull MetaTextView nameText) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImShareProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImShareProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attachment is separate and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_im_share_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImShareProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // No lookup for the container: the root is cast and reused. A root of another class throws
      // ClassCastException ahead of every lookup.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      id = R.id.firstImageView;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // nameText is taken from the tertiaryText id. If avatarImage was already missing, control
      // never reaches this lookup.
      id = R.id.tertiaryText;
      MetaTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Both lookups succeeded, so rootView and containerView here refer to one ConstraintLayout.
      return new ItemImShareProfileBinding((ConstraintLayout) rootView, containerView, avatarImage,
          nameText);
    }
    // id holds firstImageView or tertiaryText, whichever lookup returned null first, and
    // getResourceName expands it to package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
