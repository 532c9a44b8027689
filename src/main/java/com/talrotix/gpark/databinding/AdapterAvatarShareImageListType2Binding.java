/*
 * Inflates adapter_avatar_share_image_list_type_2 and exposes its ConstraintLayout root with two
 * ImageViews, a StyledImageView, a LinearLayout and one spacer view. Both inflate overloads hand
 * the inflated root to bind, which resolves each child by ID in turn; the binding is only built
 * when all five are found, otherwise an exception names the missing one.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.StyledImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class AdapterAvatarShareImageListType2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final StyledImageView styledImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout container;

  /**
   * Bound from R.id.spacerFour, whereas the Type1 binding fills its spacerView field from
   * R.id.spacerOne.
   */
  @NonNull
  public final View spacerView;

  public AdapterAvatarShareImageListType2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage, @NonNull StyledImageView styledImage,
      @NonNull ImageView secondImage, @NonNull LinearLayout container, @NonNull View spacerView) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.styledImage = styledImage;
    this.secondImage = secondImage;
    this.container = container;
    this.spacerView = spacerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAvatarShareImageListType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAvatarShareImageListType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only provides layout params; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_avatar_share_image_list_type_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAvatarShareImageListType2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // Order matters for the report: if, say, secondImage and spacerFour are both absent, the
      // search stops at secondImage and the message names only that ID.
      id = R.id.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.styledImage;
      StyledImageView styledImage = ViewBindings.findChildViewById(rootView, id);
      if (styledImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The layout's spacerFour view is what fills spacerView; a layout without that ID fails here
      // even if it has other spacers.
      id = R.id.spacerFour;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      return new AdapterAvatarShareImageListType2Binding((ConstraintLayout) rootView, firstImage,
          styledImage, secondImage, container, spacerView);
    }
    // id is left at the last ID tried, which is the missing one, and getResourceName turns it into
    // a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
