/*
 * Binds the item_ai_bot_create_style layout: the root ConstraintLayout, exposed again as
 * styleLayout, two ImageViews, a style TextView and an overlay view. inflate builds the tree and
 * passes it to bind. bind takes the layout from the root, then looks up styleImageOne, image,
 * styleText and overlay in that order. It either builds the binding or throws naming the first id
 * it could not find.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemAiBotCreateStyleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView styleImageOne;

  @NonNull
  public final ImageView styleImageTwo;

  /**
   * The same object as rootView, obtained by cast and not by lookup.
   */
  @NonNull
  public final ConstraintLayout styleLayout;

  /**
   * Plain View bound to the shared overlay id, so any view class is accepted there.
   */
  @NonNull
  public final View styleOverlay;

  @NonNull
  public final TextView styleText;

  /**
   * styleImageOne and styleImageTwo are adjacent ImageView parameters, so swapping them still
   * compiles but binds each field to the other view.
   */
  public ItemAiBotCreateStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout styleLayout, @NonNull ImageView styleImageOne,
      @NonNull ImageView styleImageTwo, @NonNull TextView styleText, @NonNull View styleOverlay) {
    this.rootView = rootView;
    this.styleImageOne = styleImageOne;
    this.styleImageTwo = styleImageTwo;
    this.styleLayout = styleLayout;
    this.styleOverlay = styleOverlay;
    this.styleText = styleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiBotCreateStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiBotCreateStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the root. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_ai_bot_create_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiBotCreateStyleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong class throws ClassCastException
      // before any id is checked.
      ConstraintLayout styleLayout = (ConstraintLayout) rootView;

      id = R.id.styleImageOne;
      ImageView styleImageOne = ViewBindings.findChildViewById(rootView, id);
      if (styleImageOne == null) {
        break missingId;
      }

      // styleImageTwo comes from the generic image id, not from an id matching its field name. A
      // missing image view is reported under image.
      id = R.id.image;
      ImageView styleImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (styleImageTwo == null) {
        break missingId;
      }

      id = R.id.styleText;
      TextView styleText = ViewBindings.findChildViewById(rootView, id);
      if (styleText == null) {
        break missingId;
      }

      id = R.id.overlay;
      // Looked up last, so it is reported missing only when the three earlier children were all
      // found.
      View styleOverlay = ViewBindings.findChildViewById(rootView, id);
      if (styleOverlay == null) {
        break missingId;
      }

      // The order matches the constructor: layout, the two images, text, then overlay.
      return new ItemAiBotCreateStyleBinding((ConstraintLayout) rootView, styleLayout,
          styleImageOne, styleImageTwo, styleText, styleOverlay);
    }
    // Reached only through a break, with id holding the first of the four ids not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
