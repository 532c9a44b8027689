/*
 * Binds the item_im_share_topic layout: a root container and two text views. inflate produces the
 * view tree and hands it to bind, which uses the root as the container. bind then requires both
 * text views by id, in order. The instance is returned only when both are found; otherwise a
 * NullPointerException names the first missing id.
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

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ItemImShareTopicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView; bind supplies the root for both.
   */
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final MetaTextView titleText;

  @NonNull
  public final MetaTextView subtitleText;

  /**
   * Assigns the views without checks; bind is where absence is detected.
   */
  public ItemImShareTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView, @NonNull MetaTextView titleText,
      @NonNull MetaTextView subtitleText) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImShareTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImShareTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only on request. A null parent with attachToParent
    // true fails in addView.
    View root = inflater.inflate(R.layout.item_im_share_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImShareTopicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Casting the root first means a non-ConstraintLayout root fails with ClassCastException
      // rather than with the missing-view message.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      // titleText is looked up under the primaryView id. The view there must be a MetaTextView, or
      // the implicit cast throws.
      id = R.id.primaryView;
      MetaTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // subtitleText maps to the secondaryText id, so errors name secondaryText.
      id = R.id.secondaryText;
      MetaTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ItemImShareTopicBinding((ConstraintLayout) rootView, containerView, titleText,
          subtitleText);
    }
    // Names the failing id, either primaryView or secondaryText, using its package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
