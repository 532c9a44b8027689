/*
 * Provides the root of the activity_oauth_callback layout as a ConstraintLayout. The layout has no
 * child fields, so bind only guards against null and casts.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ActivityOauthCallbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityOauthCallbackBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOauthCallbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOauthCallbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root. The root joins parent
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_oauth_callback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOauthCallbackBinding bind(@NonNull View rootView) {
    // Fails early with the message rootView, since the annotation alone does not stop null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the bound view is not a ConstraintLayout.
    return new ActivityOauthCallbackBinding((ConstraintLayout) rootView);
  }
}
