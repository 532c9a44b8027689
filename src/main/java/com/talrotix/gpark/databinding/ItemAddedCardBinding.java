/*
 * Binds the item_added_card layout, holding a shapeable cover image, a title TextView and a
 * MetaTextView under a ConstraintLayout root. inflate builds the tree and passes it to bind. bind
 * looks up the three children in order (cover, title, meta) and builds the binding, or throws with
 * the resource name of the first one missing. The fields are final and set only by the
 * constructor.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemAddedCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final MetaTextView metaText;

  /**
   * Declared after metaText, but the constructor and bind take it second, before metaText.
   */
  @NonNull
  public final TextView titleText;

  /**
   * titleText and metaText take a TextView and a MetaTextView, so their order matters when calling
   * this constructor directly.
   */
  public ItemAddedCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView coverImage, @NonNull TextView titleText,
      @NonNull MetaTextView metaText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.metaText = metaText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment happens separately, so bind always
    // gets the inflated root.
    View root = inflater.inflate(R.layout.item_added_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddedCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.coverImage;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.metaText;
      // The typed local makes a view with this id that is not a MetaTextView fail with
      // ClassCastException instead of counting as missing.
      MetaTextView metaText = ViewBindings.findChildViewById(rootView, id);
      if (metaText == null) {
        break missingId;
      }

      // Argument order follows the constructor (cover, title, meta). A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemAddedCardBinding((ConstraintLayout) rootView, coverImage, titleText, metaText);
    }
    // getResourceName gives the readable package:type/entry form of the missing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
