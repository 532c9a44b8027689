/*
 * Binds the include_view_trending_insert layout, whose one required child is an included card
 * wrapped in its own AdapterChoiceCardItemSmallBinding. inflate builds the tree and passes it to
 * bind. bind finds the card by the includedCard id, binds it as a nested binding and stores both,
 * or throws with the missing id's resource name.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class IncludeViewTrendingInsertBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the included card, so the card's own children are reached through this
   * single object.
   */
  @NonNull
  public final AdapterChoiceCardItemSmallBinding cardItem;

  public IncludeViewTrendingInsertBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdapterChoiceCardItemSmallBinding cardItem) {
    this.rootView = rootView;
    this.cardItem = cardItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeViewTrendingInsertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeViewTrendingInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but left unattached, so bind receives the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.include_view_trending_insert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeViewTrendingInsertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.includedCard;
      // Fetched as a plain View because its children are resolved by the nested bind, not in this
      // method.
      View cardItem = ViewBindings.findChildViewById(rootView, id);
      if (cardItem == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind is not caught and passes straight out of this
      // method.
      AdapterChoiceCardItemSmallBinding binding_cardItem = AdapterChoiceCardItemSmallBinding.bind(cardItem);

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new IncludeViewTrendingInsertBinding((ConstraintLayout) rootView, binding_cardItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
