/*
 * Binds the profile-tab title bar: a back button, three icons, a spacer, an avatar image and a
 * divider are found by id under a ConstraintLayout root. inflate produces the tree and defers to
 * bind, which checks every child in a fixed order. It throws a NullPointerException naming the
 * first id it misses. The root is exposed twice, as rootView and as contentLayout.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewProfiletabTitleBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView centerIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final Space spacer;

  /**
   * This field holds the same object as rootView, because bind assigns it by casting the root
   * instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final View dividerView;

  public ViewProfiletabTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull AppCompatImageView leftIcon,
      @NonNull AppCompatImageView centerIcon, @NonNull AppCompatImageView rightIcon,
      @NonNull Space spacer, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView avatarImage, @NonNull View dividerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.leftIcon = leftIcon;
    this.centerIcon = centerIcon;
    this.rightIcon = rightIcon;
    this.spacer = spacer;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfiletabTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is never attached during inflation. It is added to parent only when attachToParent is
   * true, which requires parent to be non-null.
   */
  @NonNull
  public static ViewProfiletabTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_profiletab_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfiletabTitleBarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Six id lookups run in this order: back button, left, center and right icons, spacer, avatar,
    // then divider. Any null ends the block and skips construction.
    missingId: {
      id = R.id.backButtonId;
      AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.leftIconId;
      AppCompatImageView leftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.centerIconId;
      AppCompatImageView centerIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }

      id = R.id.rightIconId;
      AppCompatImageView rightIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.spacerId;
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // No id is assigned here, so a root that is not a ConstraintLayout fails with a
      // ClassCastException rather than the missing-view message. This happens after the spacer
      // lookup and before the avatar lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.avatarImageId;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.dividerViewId;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // rootView and contentLayout receive the same instance, so changes made through either field
      // affect the same view.
      return new ViewProfiletabTitleBarBinding((ConstraintLayout) rootView, backButton, leftIcon,
          centerIcon, rightIcon, spacer, contentLayout, avatarImage, dividerView);
    }
    // id holds whatever was assigned just before the break. For example, if the back button is
    // found but the left icon is not, leftIconId is the id resolved to a name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
