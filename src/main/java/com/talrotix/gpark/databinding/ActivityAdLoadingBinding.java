/*
 * Holds typed references to the views of the activity_ad_loading layout: a FrameLayout root and an
 * ImageView child. Either inflate overload creates the view tree and hands it to bind. bind looks
 * up the child by id and builds the binding, or throws NullPointerException naming the missing id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ActivityAdLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Refers to the same FrameLayout object as root, since bind casts rootView for both.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imageView;

  public ActivityAdLoadingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView imageView) {
    this.root = rootView;
    this.container = container;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from its
    // layout attributes. Attaching is done below, so bind always receives the new root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ad_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdLoadingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ActivityAdLoadingBinding((FrameLayout) rootView, container, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
