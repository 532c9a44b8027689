/*
 * Binds the small provider layout, holding a WrapRecyclerView and two MetaTextViews under a
 * ConstraintLayout root. It uses the same three IDs as the room binding but inflates a different
 * layout resource. inflate leads into bind, which finds each child in order and throws a
 * NullPointerException naming the first one absent. On success, the references are kept in final
 * public fields.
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

import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.WrapRecyclerView;

import com.talrotix.gpark.R;

public final class AdapterChoiceCardProviderSmallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WrapRecyclerView recyclerView;

  @NonNull
  public final MetaTextView moreText;

  @NonNull
  public final MetaTextView titleText;

  /**
   * Stores the given views directly. The constructor itself checks nothing, so bind is the
   * validated path.
   */
  public AdapterChoiceCardProviderSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull WrapRecyclerView recyclerView, @NonNull MetaTextView moreText,
      @NonNull MetaTextView titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.moreText = moreText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, leaving the root unattached and without parent layout params.
   */
  @NonNull
  public static AdapterChoiceCardProviderSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChoiceCardProviderSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so the layout root, not parent, is returned and then bound.
    View root = inflater.inflate(R.layout.adapter_choice_card_provider_small, parent, false);
    // parent must be non-null when this is true, since addView is called on it before bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks recyclerView, then moreText, then titleText. The first one missing stops the method.
   */
  @NonNull
  public static AdapterChoiceCardProviderSmallBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that the code after the block can name the
    // failure.
    int id;
    missingId: {
      id = R.id.recyclerView;
      WrapRecyclerView recyclerView =
          (WrapRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.moreText;
      MetaTextView moreText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.titleText;
      MetaTextView titleText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout root is not a ConstraintLayout.
      return new AdapterChoiceCardProviderSmallBinding((ConstraintLayout) rootView, recyclerView,
          moreText, titleText);
    }
    // Resolves the failed ID to its package-qualified name, for example package:id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
