/*
 * Holds typed references for the adapter_aibot_label_item layout: a RelativeLayout root with a
 * ShapeableImageView iconImage and a TextView labelText. inflate creates the tree detached, adds
 * it to parent on request and calls bind. bind resolves both children before constructing the
 * binding.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterAibotLabelItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ShapeableImageView iconImage;

  @NonNull
  public final TextView labelText;

  public AdapterAibotLabelItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView iconImage, @NonNull TextView labelText) {
    this.root = rootView;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterAibotLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAibotLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. A true attachToParent requires parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_aibot_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAibotLabelItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The two lookups run in order and the first null breaks out, so id holds the missing view's
      // id. With both present, the block returns directly.
      id = R.id.iconImage;
      ShapeableImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, else it throws ClassCastException.
      return new AdapterAibotLabelItemBinding((RelativeLayout) rootView, iconImage, labelText);
    }
    // Converts that id into its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
