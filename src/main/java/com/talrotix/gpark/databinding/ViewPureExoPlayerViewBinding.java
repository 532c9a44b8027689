/*
 * Binds a player layout whose views are inflated directly into a parent supplied by the caller.
 * That parent becomes the binding's root, and bind requires only the AspectRatioFrameLayout found
 * under the player layout id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;

import player.PlayerIdResources;
import com.talrotix.gpark.R;

public final class ViewPureExoPlayerViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AspectRatioFrameLayout playerLayout;

  public ViewPureExoPlayerViewBinding(@NonNull View rootView,
      @NonNull AspectRatioFrameLayout playerLayout) {
    this.rootView = rootView;
    this.playerLayout = playerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPureExoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here with a named
    // exception before inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent. That
    // is why bind receives parent and not a separate inflated view.
    inflater.inflate(R.layout.view_pure_exo_player_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPureExoPlayerViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // This id comes from PlayerIdResources, not from the app's R class.
      id = PlayerIdResources.playerLayoutId;
      AspectRatioFrameLayout playerLayout = (AspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      // The root is stored without a cast, so any View that contains the player layout can be
      // bound.
      return new ViewPureExoPlayerViewBinding(rootView, playerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
