/*
 * Binds the item_im_share_video_feed layout, whose root is a CardView holding three image views
 * and two text views. Both inflate methods build that layout and pass its root to bind. bind
 * reuses the root as the container and requires the five children by id, in a fixed order. It
 * returns an instance only if all five are found. Otherwise it throws a NullPointerException
 * naming the first id that is missing, and later ids are not checked.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ItemImShareVideoFeedBinding implements ViewBinding {
  /**
   * A CardView, unlike the ConstraintLayout roots of the sibling item bindings. getRoot returns it
   * with that type.
   */
  @NonNull
  public final CardView rootView;

  /**
   * The same object as rootView, since bind passes the root for both parameters.
   */
  @NonNull
  public final CardView containerView;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MetaTextView titleText;

  @NonNull
  public final MetaTextView durationText;

  /**
   * Stores the views without checks; only bind guarantees that each is non-null.
   */
  public ItemImShareVideoFeedBinding(@NonNull CardView rootView,
      @NonNull CardView containerView, @NonNull ImageView thumbImage,
      @NonNull ImageView avatarImage, @NonNull ImageView iconImage,
      @NonNull MetaTextView titleText, @NonNull MetaTextView durationText) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.thumbImage = thumbImage;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.durationText = durationText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImShareVideoFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImShareVideoFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off in the inflater, so the returned root is the CardView itself. The
    // optional addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_im_share_video_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImShareVideoFeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root must be a CardView. Otherwise this cast throws ClassCastException before any
      // child is looked up.
      CardView containerView = (CardView) rootView;

      // The field names follow no pattern from the ids: firstImageView feeds thumbImage,
      // secondImageView feeds avatarImage and thirdImageView feeds iconImage.
      id = R.id.firstImageView;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.secondImageView;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.thirdImageView;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // titleText comes from secondaryText and durationText from tertiaryText. The layout has to
      // provide both as MetaTextView instances.
      id = R.id.secondaryText;
      MetaTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tertiaryText;
      MetaTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      // All five lookups passed, so every field of the new instance is non-null.
      return new ItemImShareVideoFeedBinding((CardView) rootView, containerView, thumbImage,
          avatarImage, iconImage, titleText, durationText);
    }
    // If, for example, thirdImageView were absent, the two earlier image lookups passed and the
    // message names the thirdImageView entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
