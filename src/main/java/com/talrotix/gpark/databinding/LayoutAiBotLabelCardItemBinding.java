/*
 * Binds the layout_ai_bot_label_card_item layout, giving typed access to its ConstraintLayout root
 * and its one required TextView, tv_category_label. inflate produces the view tree and defers to
 * bind for the lookup.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class LayoutAiBotLabelCardItemBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final TextView tvCategoryLabel;

  public LayoutAiBotLabelCardItemBinding(ConstraintLayout rootView, TextView tvCategoryLabel) {
    this.rootView = rootView;
    this.tvCategoryLabel = tvCategoryLabel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  public static LayoutAiBotLabelCardItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAiBotLabelCardItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so bind receives the layout's own root; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_ai_bot_label_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutAiBotLabelCardItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Set before the search so the exception below can name this id if the search returns null.
      id = R.id.tv_category_label;
      TextView tvCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryLabel == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new LayoutAiBotLabelCardItemBinding((ConstraintLayout) rootView, tvCategoryLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing id, in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
