/*
 * Binds the item_add_card layout: a ConstraintLayout root, a nested community-info binding, a text
 * view and a divider view. inflate builds the tree and passes it to bind. bind resolves the nested
 * include first, then the two direct children, and either builds the binding or throws with the
 * resource name of the first id it could not find.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemAddCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addText;

  /**
   * Nested binding over the included community-info block, built by that class's own bind on the
   * view found under communityInfo.
   */
  @NonNull
  public final IncludeCommunityCardInfoBinding communityInfo;

  @NonNull
  public final View dividerView;

  /**
   * Parameter order (communityInfo, addText, dividerView) matches the bind call and not the field
   * declaration order.
   */
  public ItemAddCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeCommunityCardInfoBinding communityInfo, @NonNull TextView addText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.communityInfo = communityInfo;
    this.addText = addText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent but unattached so layout params come from the parent, and addView
    // below attaches only on request.
    View root = inflater.inflate(R.layout.item_add_card, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.communityInfo;
      View communityInfo = ViewBindings.findChildViewById(rootView, id);
      if (communityInfo == null) {
        break missingId;
      }
      // The nested bind runs before addText is looked up, so any failure it throws comes out
      // before the remaining ids are checked.
      IncludeCommunityCardInfoBinding binding_communityInfo = IncludeCommunityCardInfoBinding.bind(communityInfo);

      id = R.id.addText;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // Looked up as a plain View, so any view class with this id is accepted.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root is type-checked only by this cast, after all lookups have succeeded.
      return new ItemAddCardBinding((ConstraintLayout) rootView, binding_communityInfo, addText,
          dividerView);
    }
    // Reached only through a break, when id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
