/*
 * Gives typed access to the item_im_share_post layout, which has a root container, an image and a
 * text view. inflate creates the tree and delegates to bind. bind treats the root as the
 * container, then requires the two children in order. It returns the binding only when both exist,
 * and otherwise throws a NullPointerException naming the absent id.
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

public final class ItemImSharePostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final MetaTextView contentText;

  /**
   * Stores the views as given; passing the root as containerView keeps both fields pointing at one
   * view.
   */
  public ItemImSharePostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView, @NonNull ShapeableImageView coverImage,
      @NonNull MetaTextView contentText) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.coverImage = coverImage;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImSharePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImSharePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root whether or not it is attached afterwards. Attaching requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_im_share_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImSharePostBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root doubles as the container, so the cast throws ClassCastException before any lookup
      // if the layout root is some other class.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      // coverImage is read from the primaryView id. The view under that id must be a
      // ShapeableImageView, or the assignment's implicit cast throws.
      id = R.id.primaryView;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // contentText comes from the secondaryText id. If it is missing, the message names
      // secondaryText, not contentText.
      id = R.id.secondaryText;
      MetaTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new ItemImSharePostBinding((ConstraintLayout) rootView, containerView, coverImage,
          contentText);
    }
    // Converts the failed id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
