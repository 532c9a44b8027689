/*
 * Binds the adapter_search_keyword layout to a ConstraintLayout root, an ImageView icon and a
 * TextView. Both inflate overloads end in bind, which resolves searchKeywordIcon and then
 * searchKeywordText, and returns a binding only once both are found.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterSearchKeywordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  public AdapterSearchKeywordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent; the caller adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_search_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchKeywordBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still holding that view's id, so the throw below names the
    // first absent view, e.g. searchKeywordIcon if the icon is missing even when the text exists.
    missingId: {
      id = R.id.searchKeywordIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.searchKeywordText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; rootView passes through unchanged as the binding's
      // root.
      return new AdapterSearchKeywordBinding((ConstraintLayout) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
