/*
 * Binds the fragment_role layout, whose only typed children are an image and a loading view.
 * Inflation goes through bind, which checks roleImageId then loadingViewId and throws naming
 * whichever is absent first, so a constructed binding always holds both.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.LoadingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentRoleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.roleImageId, not an id matching the field name.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LoadingView loadingView;

  public FragmentRoleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached manually so bind always receives the layout root,
    // never parent.
    View root = inflater.inflate(R.layout.fragment_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error.
    int id;
    missingId: {
      // If both ids are absent only roleImageId is reported, because the block is left at the
      // first failure.
      id = R.id.roleImageId;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loadingViewId;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout top element in the layout.
      return new FragmentRoleBinding((ConstraintLayout) rootView, imageView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
