/*
 * Holds typed references to the views of the small choice-card item layout, so callers can reach
 * each view without looking it up again. Both inflate overloads end in bind, and a caller can also
 * pass an already inflated root straight to bind. bind finds every required child by ID, and the
 * constructor stores them in public final fields that never change afterwards. The root must be a
 * ConstraintLayout, and it is stored both as rootView and as itemLayout.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import com.talrotix.gpark.R;

public final class AdapterChoiceCardItemSmallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View gradientView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final ShapeableImageView coverImage;

  /**
   * This is the same object as rootView, because bind passes the root for both parameters.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final MetaTextView gameNameText;

  @NonNull
  public final MetaTextView priceText;

  @NonNull
  public final MetaTextView timeText;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final MetaTextView tagText;

  public AdapterChoiceCardItemSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull View gradientView, @NonNull ImageView playIcon, @NonNull ImageView ivLevel,
      @NonNull LinearLayout tagContainer, @NonNull ShapeableImageView coverImage,
      @NonNull ConstraintLayout itemLayout, @NonNull MetaTextView gameNameText,
      @NonNull MetaTextView priceText, @NonNull MetaTextView timeText,
      @NonNull TextView tvLike, @NonNull TextView tvOnline, @NonNull MetaTextView tagText) {
    this.rootView = rootView;
    this.gradientView = gradientView;
    this.playIcon = playIcon;
    this.ivLevel = ivLevel;
    this.tagContainer = tagContainer;
    this.coverImage = coverImage;
    this.itemLayout = itemLayout;
    this.gameNameText = gameNameText;
    this.priceText = priceText;
    this.timeText = timeText;
    this.tvLike = tvLike;
    this.tvOnline = tvOnline;
    this.tagText = tagText;
  }

  /**
   * Returns the view passed as rootView. When the binding comes from bind, this is the same view
   * as itemLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup to build layout params from. The root's layout
   * attributes are therefore not applied, and the view is not attached anywhere.
   */
  @NonNull
  public static AdapterChoiceCardItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChoiceCardItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent. When parent is
    // given, it only supplies layout params for that root.
    View root = inflater.inflate(R.layout.adapter_choice_card_item_small, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. The view is added before bind runs, so a later bind failure still
    // leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and returns a binding only when every one is found. The
   * first missing ID stops the search.
   */
  @NonNull
  public static AdapterChoiceCardItemSmallBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break it holds the ID of the view that was not
    // found.
    int id;
    // Every failed lookup breaks out of this block to the exception below. The only normal exit
    // from the block is the return at its end.
    missingId: {
      id = R.id.gradientView;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.playIcon;
      // Each result is cast to the declared field type. A view of another class under this ID
      // throws ClassCastException instead of the missing-view exception.
      ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      LinearLayout tagContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ShapeableImageView coverImage =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // The root itself fills the itemLayout slot, so no lookup is made. This cast throws
      // ClassCastException when rootView is not a ConstraintLayout.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.gameNameText;
      MetaTextView gameNameText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (gameNameText == null) {
        break missingId;
      }

      id = R.id.priceText;
      MetaTextView priceText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.timeText;
      MetaTextView timeText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvOnline;
      TextView tvOnline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tagText;
      MetaTextView tagText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // itemLayout is passed twice: once as the root and once as the itemLayout field.
      return new AdapterChoiceCardItemSmallBinding(itemLayout, gradientView, playIcon, ivLevel,
          tagContainer, coverImage, itemLayout, gameNameText, priceText, timeText, tvLike,
          tvOnline, tagText);
    }
    // Turns the last ID tried into its full resource name. For example, a missing tvLike is
    // reported in the form package:id/tvLike.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws instead of returning null, so callers get either a fully populated
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
