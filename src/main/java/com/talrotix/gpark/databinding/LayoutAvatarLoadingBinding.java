/*
 * Binds the layout_avatar_loading layout, giving typed references to three ImageViews and a
 * ProgressBar under a ConstraintLayout root. inflate creates the view tree and hands it to bind.
 * bind resolves the four children in the order iv_bg, iv_loading, iv_avatar, progress and throws
 * naming the first missing one. Fields are final and set once, so a binding always refers to the
 * views it was built from.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class LayoutAvatarLoadingBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final ImageView ivBg;

  public final ImageView ivLoading;

  public final ImageView ivAvatar;

  public final ProgressBar progress;

  public LayoutAvatarLoadingBinding(ConstraintLayout rootView, ImageView ivBg, ImageView ivLoading,
      ImageView ivAvatar, ProgressBar progress) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivLoading = ivLoading;
    this.ivAvatar = ivAvatar;
    this.progress = progress;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  public static LayoutAvatarLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAvatarLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached returns the layout root itself; the parent, when given, only supplies
    // layout params until the addView below.
    View root = inflater.inflate(R.layout.layout_avatar_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutAvatarLoadingBinding bind(View rootView) {
    int id;
    // Because id is reassigned before each lookup, a null result leaves the missing view's id in
    // place; e.g. with iv_avatar absent, iv_bg and iv_loading succeed and the message names
    // iv_avatar.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only with all four children found; the root must be a ConstraintLayout or the cast
      // throws.
      return new LayoutAvatarLoadingBinding((ConstraintLayout) rootView, ivBg, ivLoading, ivAvatar,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
