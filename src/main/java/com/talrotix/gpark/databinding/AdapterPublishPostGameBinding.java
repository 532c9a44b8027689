/*
 * Binds the adapter_publish_post_game layout: a ConstraintLayout root, a TextView, and an included
 * card section wrapped in its own IncludeCommunityCardInfoBinding. bind finds the included
 * layout's root by id and binds it with that class before checking the text view, so a binding for
 * the nested views lives inside this one.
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

public final class AdapterPublishPostGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IncludeCommunityCardInfoBinding cardInfo;

  @NonNull
  public final TextView text;

  public AdapterPublishPostGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeCommunityCardInfoBinding cardInfo, @NonNull TextView text) {
    this.rootView = rootView;
    this.cardInfo = cardInfo;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPublishPostGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPublishPostGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_publish_post_game, parent, false);
    if (attachToParent) {
      // Attaching happens after inflating with attachToRoot false, so root stays the layout's own
      // root; a true flag needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPublishPostGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gameCardInfo;
      View cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }
      // The included layout is bound as soon as its root is found, before gameText is looked up;
      // cardInfo exposes the nested views through that binding rather than as a bare View.
      IncludeCommunityCardInfoBinding binding_cardInfo = IncludeCommunityCardInfoBinding.bind(cardInfo);

      id = R.id.gameText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new AdapterPublishPostGameBinding((ConstraintLayout) rootView, binding_cardInfo, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
