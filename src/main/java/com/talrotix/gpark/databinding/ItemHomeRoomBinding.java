/*
 * Wraps the views of the item_home_room layout in a single object with one final field per view.
 * The inflate methods build the layout and hand its root to bind. bind resolves the seven required
 * children one by one, in declaration order, and builds the instance from them. If any child is
 * missing, no instance is returned. Instead a NullPointerException names the first id that could
 * not be found, and the remaining ids are not checked.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ItemHomeRoomBinding implements ViewBinding {
  /**
   * Returned by getRoot and used as the item's top-level view. containerView is a separate view
   * looked up beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ShapeableImageView thumbImage;

  @NonNull
  public final MetaTextView titleText;

  @NonNull
  public final MetaTextView subtitleText;

  @NonNull
  public final MetaTextView countText;

  /**
   * Takes the references without validation. Callers outside bind must supply non-null views of
   * the right layout themselves.
   */
  public ItemHomeRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView, @NonNull ShapeableImageView coverImage,
      @NonNull ImageView iconImage, @NonNull ShapeableImageView thumbImage,
      @NonNull MetaTextView titleText, @NonNull MetaTextView subtitleText,
      @NonNull MetaTextView countText) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.coverImage = coverImage;
    this.iconImage = iconImage;
    this.thumbImage = thumbImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: no layout params are inherited, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that the inflater returns the layout's own root. Adding it
    // to the parent happens only through the explicit addView below, which throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_home_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.containerView;
      // The search covers views beneath rootView. If it returns null, control jumps past the
      // labeled block with id naming containerView.
      ConstraintLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      // The layout id and the field name match, so the field reflects the resource entry one to
      // one.
      ShapeableImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      MetaTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      MetaTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.countText;
      MetaTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // All seven views were found, so every constructor argument is non-null. The root must be a
      // ConstraintLayout, or the cast throws.
      return new ItemHomeRoomBinding((ConstraintLayout) rootView, containerView, coverImage,
          iconImage, thumbImage, titleText, subtitleText, countText);
    }
    // Turns the last id tried into its package:type/entry name. If only countText were missing,
    // the message would name the countText entry after six successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
