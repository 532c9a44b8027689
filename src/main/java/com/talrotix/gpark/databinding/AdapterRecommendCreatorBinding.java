/*
 * Binds the adapter_recommend_creator layout to five typed fields: a ConstraintLayout root, an
 * ImageView avatar, two MetaTextViews and a plain View divider. Inflation and binding share one
 * path: inflate builds the tree and passes its root to bind, which resolves four children by id in
 * a fixed order and throws at the first missing one.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterRecommendCreatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final MetaTextView firstText;

  @NonNull
  public final MetaTextView secondText;

  /**
   * Held as a plain View, since bind only checks that a view with the creatorDivider id exists; no
   * widget type is required of it.
   */
  @NonNull
  public final View divider;

  public AdapterRecommendCreatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull MetaTextView firstText,
      @NonNull MetaTextView secondText, @NonNull View divider) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRecommendCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRecommendCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_recommend_creator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout's own root even when it was just added to parent, so the root cast
    // below sees that view and not the parent.
    return bind(root);
  }

  @NonNull
  public static AdapterRecommendCreatorBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups share one id variable; whichever lookup failed last assigned it, e.g. if
    // avatar and firstText exist but secondText does not, id is secondText when control leaves the
    // block.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.firstText;
      MetaTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      MetaTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.creatorDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new AdapterRecommendCreatorBinding((ConstraintLayout) rootView, avatar, firstText,
          secondText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
