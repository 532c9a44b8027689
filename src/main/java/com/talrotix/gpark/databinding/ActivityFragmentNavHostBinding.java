/*
 * Gives typed access to the activity_fragment_nav_host layout, whose ConstraintLayout root holds
 * one FrameLayout child with id navHostContainer. The inflate overloads build the tree and pass
 * its root to bind. bind finds the child among the root's descendants and returns the binding, or
 * throws NullPointerException with the resource name if the child is absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ActivityFragmentNavHostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout navHostContainer;

  public ActivityFragmentNavHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout navHostContainer) {
    this.root = rootView;
    this.navHostContainer = navHostContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityFragmentNavHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentNavHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to create the root's layout params. The
    // root is added to parent only when attachToParent is true, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_fragment_nav_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentNavHostBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.navHostContainer;
      FrameLayout navHostContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ActivityFragmentNavHostBinding((ConstraintLayout) rootView, navHostContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
