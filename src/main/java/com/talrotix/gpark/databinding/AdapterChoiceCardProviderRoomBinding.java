/*
 * Binds the provider room layout, holding a WrapRecyclerView and two MetaTextViews under a
 * ConstraintLayout root. inflate creates the view from its own layout resource and passes it to
 * bind. bind checks recyclerView, moreText and titleText in order. The first missing one is
 * reported by resource name in a NullPointerException. The resulting fields are final, so the
 * binding never points at other views after construction.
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

public final class AdapterChoiceCardProviderRoomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WrapRecyclerView recyclerView;

  @NonNull
  public final MetaTextView moreText;

  @NonNull
  public final MetaTextView titleText;

  /**
   * Assigns the three children and the root without validation. bind supplies only views it has
   * found.
   */
  public AdapterChoiceCardProviderRoomBinding(@NonNull ConstraintLayout rootView,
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
   * Inflates without a parent, so the root is neither attached nor given parent layout params.
   */
  @NonNull
  public static AdapterChoiceCardProviderRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChoiceCardProviderRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.adapter_choice_card_provider_room, parent, false);
    // Needs a non-null parent here, otherwise addView throws a NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which ID is reported when several views are missing: recyclerView is
   * checked first.
   */
  @NonNull
  public static AdapterChoiceCardProviderRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      // The cast expects a WrapRecyclerView, so any other view class under this ID throws
      // ClassCastException.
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

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new AdapterChoiceCardProviderRoomBinding((ConstraintLayout) rootView, recyclerView,
          moreText, titleText);
    }
    // Converts the ID of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
