/*
 * Binds the premium-tip layout, which holds four text views. inflate creates the tree and hands
 * its root to bind. bind finds each text view by id under that root and returns a binding that
 * holds all four. When a view is absent it throws a NullPointerException carrying the resource
 * name of the first id not found, instead of returning a partial binding.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewPremiumTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MetaTextView firstText;

  @NonNull
  public final MetaTextView secondText;

  @NonNull
  public final MetaTextView thirdText;

  @NonNull
  public final MetaTextView fourthText;

  public ViewPremiumTipBinding(@NonNull ConstraintLayout rootView, @NonNull MetaTextView firstText,
      @NonNull MetaTextView secondText, @NonNull MetaTextView thirdText,
      @NonNull MetaTextView fourthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPremiumTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the parent only informs layout parameters and the view stays
   * detached. With true, addView runs on parent, so a null parent is not allowed there.
   */
  @NonNull
  public static ViewPremiumTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_premium_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPremiumTipBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Four lookups run in order: first, second, third, then fourth. For example, if only the third
    // and fourth are missing, id still holds thirdTextId when the block is left, and that is the
    // name reported.
    missingId: {
      id = R.id.firstTextId;
      MetaTextView firstText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondTextId;
      MetaTextView secondText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdTextId;
      MetaTextView thirdText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The fourthText field is filled from valueTextId rather than an id that matches its own
      // name. Changing either the layout id or this constant on its own would make the lookup
      // fail.
      id = R.id.valueTextId;
      MetaTextView fourthText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind accepts only a view of that type as the
      // layout's top element.
      return new ViewPremiumTipBinding((ConstraintLayout) rootView, firstText, secondText,
          thirdText, fourthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
