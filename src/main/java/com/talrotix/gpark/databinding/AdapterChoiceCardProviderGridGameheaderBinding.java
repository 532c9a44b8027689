/*
 * Binds the grid game header layout, whose root is a RelativeLayout holding an icon, an info
 * container, two text views and an included linear header. inflate leads into bind, which finds
 * each child by ID in order. For the included header, bind hands the found sub-view to the linear
 * header binding's own bind and stores the nested binding instead of a raw view. Any missing view,
 * at either level, ends in a NullPointerException naming its resource.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import com.talrotix.gpark.R;

public final class AdapterChoiceCardProviderGridGameheaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView gameIcon;

  @NonNull
  public final LinearLayout gameInfoLayout;

  /**
   * A nested binding rather than a View. Its own fields give access to the header's icon and
   * title.
   */
  @NonNull
  public final AdapterChoiceCardProviderLinearHeaderBinding linearHeader;

  @NonNull
  public final MetaTextView descText;

  @NonNull
  public final MetaTextView gameTitleText;

  /**
   * Takes the already built nested binding. The constructor does not verify that it belongs to
   * this root.
   */
  public AdapterChoiceCardProviderGridGameheaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView gameIcon, @NonNull LinearLayout gameInfoLayout,
      @NonNull AdapterChoiceCardProviderLinearHeaderBinding linearHeader,
      @NonNull MetaTextView descText, @NonNull MetaTextView gameTitleText) {
    this.rootView = rootView;
    this.gameIcon = gameIcon;
    this.gameInfoLayout = gameInfoLayout;
    this.linearHeader = linearHeader;
    this.descText = descText;
    this.gameTitleText = gameTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root stays detached and its layout attributes get no
   * parent-derived params.
   */
  @NonNull
  public static AdapterChoiceCardProviderGridGameheaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChoiceCardProviderGridGameheaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned and can be bound. parent, if given,
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.adapter_choice_card_provider_grid_gameheader, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChoiceCardProviderGridGameheaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gameIcon;
      ShapeableImageView gameIcon =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.gameInfoLayout;
      LinearLayout gameInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gameInfoLayout == null) {
        break missingId;
      }

      id = R.id.linearHeader;
      // Found as a plain View first, so that absence can be reported here under this layout's own
      // ID.
      View linearHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearHeader == null) {
        break missingId;
      }
      // Runs the nested bind before descText is checked. A missing icon or title inside the header
      // throws from that call, with its own ID, so this method's exception is skipped. The
      // sub-view must also be a ConstraintLayout.
      AdapterChoiceCardProviderLinearHeaderBinding linearHeaderBinding =
          AdapterChoiceCardProviderLinearHeaderBinding.bind(linearHeader);

      id = R.id.descText;
      MetaTextView descText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.gameTitleText;
      MetaTextView gameTitleText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (gameTitleText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type throws ClassCastException.
      return new AdapterChoiceCardProviderGridGameheaderBinding((RelativeLayout) rootView, gameIcon,
          gameInfoLayout, linearHeaderBinding, descText, gameTitleText);
    }
    // Names the ID of the last lookup tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
