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

/** Binding for the neighbourhood scene: its background, edge markers and the layer the houses are placed in. */
public final class NeighborhoodBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final View leftEdge;

  @NonNull
  public final View rightEdge;

  @NonNull
  public final FrameLayout neighborLayer;

  private NeighborhoodBinding(@NonNull FrameLayout rootView, @NonNull ImageView backgroundImage, @NonNull View leftEdge, @NonNull View rightEdge, @NonNull FrameLayout neighborLayer) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.leftEdge = leftEdge;
    this.rightEdge = rightEdge;
    this.neighborLayer = neighborLayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeighborhoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeighborhoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.neighborhood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeighborhoodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }
      id = R.id.left_edge;
      View leftEdge = ViewBindings.findChildViewById(rootView, id);
      if (leftEdge == null) {
        break missingId;
      }
      id = R.id.right_edge;
      View rightEdge = ViewBindings.findChildViewById(rootView, id);
      if (rightEdge == null) {
        break missingId;
      }
      id = R.id.neighbor_layer;
      FrameLayout neighborLayer = ViewBindings.findChildViewById(rootView, id);
      if (neighborLayer == null) {
        break missingId;
      }
      return new NeighborhoodBinding((FrameLayout) rootView, backgroundImage, leftEdge, rightEdge, neighborLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
