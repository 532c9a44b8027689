/*
 * Binds the item_ai_bot_create_image_bg layout, where the root ConstraintLayout itself serves as
 * the background layout and one ImageView child is required. inflate builds the tree and passes it
 * to bind. bind takes the layout from the root, looks up the image by the generic image id, and
 * builds the binding or throws with that id's resource name.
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

public final class ItemAiBotCreateImageBgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * The same object as rootView, exposed under a second name; changes through either field affect
   * the one view.
   */
  @NonNull
  public final ConstraintLayout backgroundLayout;

  public ItemAiBotCreateImageBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull ImageView backgroundImage) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.backgroundLayout = backgroundLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiBotCreateImageBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiBotCreateImageBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but left unattached, so bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.item_ai_bot_create_image_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiBotCreateImageBgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root, so no lookup is needed. This cast runs before any id check, so a root
      // of another class throws ClassCastException before the image lookup.
      ConstraintLayout backgroundLayout = (ConstraintLayout) rootView;

      // The id image is also used by the other AI bot item layouts here. The search is limited to
      // rootView's descendants, so it only needs to be unique within this tree.
      id = R.id.image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as backgroundLayout.
      return new ItemAiBotCreateImageBgBinding((ConstraintLayout) rootView, backgroundLayout, backgroundImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
