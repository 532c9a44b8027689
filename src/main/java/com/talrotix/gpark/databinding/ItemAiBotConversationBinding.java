/*
 * Binds the item_ai_bot_conversation layout: an avatar image and a message TextView under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind finds both children,
 * checking the avatar first, and builds the binding or throws with the missing id's resource name.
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

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemAiBotConversationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with id conversationAvatar, not an id matching this field name, so a
   * change to the layout id must be made in bind.
   */
  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final TextView messageText;

  public ItemAiBotConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiBotConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiBotConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the root itself. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_ai_bot_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiBotConversationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The layout id here differs from the local and field name. When this id is absent, the
      // exception names conversationAvatar.
      id = R.id.conversationAvatar;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups have succeeded.
      return new ItemAiBotConversationBinding((ConstraintLayout) rootView, avatarImage,
          messageText);
    }
    // Reached only through a break, with id holding whichever of the two ids was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
