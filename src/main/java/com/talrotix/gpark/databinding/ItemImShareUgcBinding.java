/*
 * Exposes the item_im_share_ugc layout as typed fields: the root container, a cover image and two
 * text views. The inflate methods build the layout from its resource, and bind then validates the
 * three children in order. bind returns an instance only when all three are present. The first one
 * missing ends the lookups with a NullPointerException carrying its id name.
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

import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.RoundImageView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ItemImShareUgcBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set from the root itself in bind, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final RoundImageView coverImage;

  @NonNull
  public final MetaTextView titleText;

  @NonNull
  public final MetaTextView descText;

  /**
   * Stores references as passed; only bind checks that the views exist.
   */
  public ItemImShareUgcBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView, @NonNull RoundImageView coverImage,
      @NonNull MetaTextView titleText, @NonNull MetaTextView descText) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImShareUgcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImShareUgcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off, so the root, not the parent, is what bind receives.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_im_share_ugc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImShareUgcBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The container is the root, cast directly. A root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      // The view under shareCoverImage must be a RoundImageView for the implicit cast to succeed.
      id = R.id.shareCoverImage;
      RoundImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.shareTitleText;
      MetaTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // descText is read from the secondaryText id; the field name and the layout id differ.
      id = R.id.secondaryText;
      MetaTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      return new ItemImShareUgcBinding((ConstraintLayout) rootView, containerView, coverImage,
          titleText, descText);
    }
    // If, say, shareTitleText were absent, the cover lookup passed and the message names the
    // shareTitleText entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
