/*
 * Binds the adapter_aibot_label_dialog_item layout: a ConstraintLayout root, exposed both as
 * rootView and content, plus a ShapeableImageView and a TextView found by id. inflate builds the
 * root and optionally attaches it. bind then casts the root, resolves the two children in order
 * and constructs the binding, or throws NullPointerException naming the first id not found.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterAibotLabelDialogItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the root itself, not a separate child.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ShapeableImageView iconImage;

  @NonNull
  public final TextView labelText;

  public AdapterAibotLabelDialogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ShapeableImageView iconImage,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.content = content;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAibotLabelDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAibotLabelDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_aibot_label_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAibotLabelDialogItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root of the wrong type throws
      // ClassCastException before any missing child is reported.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // Each id is stored before its lookup. If iconImage exists but labelText does not, id ends
      // as labelText and the message names it.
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

      return new AdapterAibotLabelDialogItemBinding((ConstraintLayout) rootView, content, iconImage,
          labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
