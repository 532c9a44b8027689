/*
 * Inflates adapter_choice_card_item_banner and binds its ExposureFrameLayout root with one
 * ImageView; both inflate overloads end in bind, which throws naming R.id.bannerImage if that
 * child is absent, so returned bindings never carry a null field.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrotix.gpark.ui.view.ExposureFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class AdapterChoiceCardItemBannerBinding implements ViewBinding {
  @NonNull
  public final ExposureFrameLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  public AdapterChoiceCardItemBannerBinding(@NonNull ExposureFrameLayout rootView,
      @NonNull ImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public ExposureFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChoiceCardItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChoiceCardItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only provides layout params, and addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_choice_card_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChoiceCardItemBannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout root is not an
      // ExposureFrameLayout.
      return new AdapterChoiceCardItemBannerBinding((ExposureFrameLayout) rootView, bannerImage);
    }
    // id still holds R.id.bannerImage here; getResourceName turns it into a package:id/bannerImage
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
