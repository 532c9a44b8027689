/*
 * Binds the linear header layout: an icon and a title under a ConstraintLayout root. inflate
 * creates the view and passes it to bind, which checks both children and throws a
 * NullPointerException naming the first ID it cannot find. The grid game header binding also calls
 * bind on its included header view, so that view must follow the same rules.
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

public final class AdapterChoiceCardProviderLinearHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MetaTextView titleText;

  /**
   * Stores the views as given, with no null check at runtime.
   */
  public AdapterChoiceCardProviderLinearHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull MetaTextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChoiceCardProviderLinearHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static AdapterChoiceCardProviderLinearHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not parent, since attachToRoot is false.
    View root = inflater.inflate(R.layout.adapter_choice_card_provider_linear_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up iconImage and then titleText. Only if both are present is a binding returned.
   */
  @NonNull
  public static AdapterChoiceCardProviderLinearHeaderBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      MetaTextView titleText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root, including an included header view passed from the
      // grid game header, is not a ConstraintLayout.
      return new AdapterChoiceCardProviderLinearHeaderBinding((ConstraintLayout) rootView,
          iconImage, titleText);
    }
    // Builds the message from the failing ID's full resource name, for example
    // package:id/iconImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
