/*
 * Binds the provider banner layout: a Banner, its IndicatorView, two MetaTextViews and a divider
 * view under a ConstraintLayout root. inflate produces the view and passes it to bind, which looks
 * up the five children in order. The first child it cannot find is reported by resource name in a
 * NullPointerException. On success, the views are stored in final public fields.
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
import com.youth.banner.Banner;
import com.zhpan.indicator.IndicatorView;

import com.talrotix.gpark.R;

public final class AdapterChoiceCardProviderBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final MetaTextView moreText;

  @NonNull
  public final MetaTextView titleText;

  @NonNull
  public final View topDivider;

  /**
   * Stores the references without any check. bind is the path that ensures each one was found.
   */
  public AdapterChoiceCardProviderBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner banner, @NonNull IndicatorView indicator, @NonNull MetaTextView moreText,
      @NonNull MetaTextView titleText, @NonNull View topDivider) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
    this.moreText = moreText;
    this.titleText = titleText;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a parent.
   */
  @NonNull
  public static AdapterChoiceCardProviderBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChoiceCardProviderBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout root, which bind
    // requires.
    View root = inflater.inflate(R.layout.adapter_choice_card_provider_banner, parent, false);
    // When this is true, parent must not be null, or addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks banner, indicator, moreText, titleText and topDivider in that order. The earliest
   * missing one decides the error message.
   */
  @NonNull
  public static AdapterChoiceCardProviderBannerBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so that the code after the labelled block knows which one
    // failed.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicator;
      // A view of another type under this ID makes the cast throw ClassCastException rather than
      // the missing-view exception.
      IndicatorView indicator = (IndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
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

      id = R.id.topDivider;
      // Kept as a plain View, so this lookup can fail only through absence.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The root is cast here and throws ClassCastException if it is not a ConstraintLayout.
      return new AdapterChoiceCardProviderBannerBinding((ConstraintLayout) rootView, banner,
          indicator, moreText, titleText, topDivider);
    }
    // Resolves the failing ID to its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
