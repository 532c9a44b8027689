/*
 * Inflates adapter_avatar_share_image_list_type_3 and binds its ConstraintLayout root together
 * with two ImageViews, a StyledImageView, a LinearLayout and four spacer views, each kept in its
 * own field. Control runs from either inflate overload into bind, which looks up the eight
 * children by ID in a fixed order and builds the binding only when every lookup succeeds; the
 * first miss stops the search and raises a NullPointerException naming that ID.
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

public final class AdapterAvatarShareImageListType3Binding implements ViewBinding {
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
   * Unlike the Type1 and Type2 bindings, which keep a single spacerView, this layout needs all
   * four spacers present; each is a plain View with no narrower type.
   */
  @NonNull
  public final View spacerOne;

  @NonNull
  public final View spacerTwo;

  @NonNull
  public final View spacerThree;

  @NonNull
  public final View spacerFour;

  public AdapterAvatarShareImageListType3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage, @NonNull StyledImageView styledImage,
      @NonNull ImageView secondImage, @NonNull LinearLayout container, @NonNull View spacerOne,
      @NonNull View spacerTwo, @NonNull View spacerThree, @NonNull View spacerFour) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.styledImage = styledImage;
    this.secondImage = secondImage;
    this.container = container;
    this.spacerOne = spacerOne;
    this.spacerTwo = spacerTwo;
    this.spacerThree = spacerThree;
    this.spacerFour = spacerFour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAvatarShareImageListType3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller gets a detached root without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAvatarShareImageListType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on to the inflater; the view is added by hand afterwards, so
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_avatar_share_image_list_type_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAvatarShareImageListType3Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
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

      // The four spacer lookups come after the content views, so a layout missing both container
      // and spacerTwo reports container.
      id = R.id.spacerOne;
      View spacerOne = ViewBindings.findChildViewById(rootView, id);
      if (spacerOne == null) {
        break missingId;
      }

      id = R.id.spacerTwo;
      View spacerTwo = ViewBindings.findChildViewById(rootView, id);
      if (spacerTwo == null) {
        break missingId;
      }

      id = R.id.spacerThree;
      View spacerThree = ViewBindings.findChildViewById(rootView, id);
      if (spacerThree == null) {
        break missingId;
      }

      id = R.id.spacerFour;
      View spacerFour = ViewBindings.findChildViewById(rootView, id);
      if (spacerFour == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not a ConstraintLayout throws a ClassCastException
      // instead of the missing-view message.
      return new AdapterAvatarShareImageListType3Binding((ConstraintLayout) rootView, firstImage,
          styledImage, secondImage, container, spacerOne, spacerTwo, spacerThree, spacerFour);
    }
    // id holds whichever lookup failed; getResourceName gives its full name, such as
    // package:id/spacerThree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
