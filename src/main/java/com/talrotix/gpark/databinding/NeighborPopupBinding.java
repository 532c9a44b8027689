package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;

/** Binding for the popup over the user's own house: mine, neighbour and close buttons. */
public final class NeighborPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView mineButton;

  @NonNull
  public final TextView neighborButton;

  @NonNull
  public final ImageView closeButton;

  private NeighborPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView mineButton, @NonNull TextView neighborButton, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.mineButton = mineButton;
    this.neighborButton = neighborButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeighborPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeighborPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.neighbor_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeighborPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mine_button;
      TextView mineButton = ViewBindings.findChildViewById(rootView, id);
      if (mineButton == null) {
        break missingId;
      }
      id = R.id.neighbor_button;
      TextView neighborButton = ViewBindings.findChildViewById(rootView, id);
      if (neighborButton == null) {
        break missingId;
      }
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      return new NeighborPopupBinding((LinearLayout) rootView, mineButton, neighborButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
