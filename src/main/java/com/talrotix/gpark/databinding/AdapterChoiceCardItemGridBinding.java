/*
 * Inflates adapter_choice_card_item_grid and binds its RelativeLayout root with a
 * ShapeableImageView cover, a LinearLayout, a LottieAnimationView and three MetaTextViews. Either
 * inflate overload hands the root to bind, which resolves the six children by ID in order and
 * passes them to the constructor, or throws naming the first missing ID.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class AdapterChoiceCardItemGridBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ShapeableImageView cover;

  /**
   * Filled from R.id.cardContent, not from an ID named container.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MetaTextView firstText;

  @NonNull
  public final MetaTextView secondText;

  @NonNull
  public final MetaTextView thirdText;

  /**
   * Parameter order differs from field order: cover and container come before animation, and bind
   * passes its arguments in this parameter order.
   */
  public AdapterChoiceCardItemGridBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView cover, @NonNull LinearLayout container,
      @NonNull LottieAnimationView animation, @NonNull MetaTextView firstText,
      @NonNull MetaTextView secondText, @NonNull MetaTextView thirdText) {
    this.rootView = rootView;
    this.animation = animation;
    this.cover = cover;
    this.container = container;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChoiceCardItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChoiceCardItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only provides layout params, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_choice_card_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChoiceCardItemGridBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // Lookups run cover, cardContent, animation, then the three texts; if cover and thirdText
      // were both missing, only cover would be named.
      id = R.id.cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // The layout ID cardContent is what fills the container field, so a layout lacking it fails
      // here.
      id = R.id.cardContent;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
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

      id = R.id.thirdText;
      MetaTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a RelativeLayout.
      return new AdapterChoiceCardItemGridBinding((RelativeLayout) rootView, cover, container,
          animation, firstText, secondText, thirdText);
    }
    // id is the ID that failed, made readable by getResourceName as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
