/*
 * Binds the adapter_post_rule_list2 layout to typed fields: a FrameLayout root and two
 * MetaTextView children. Both inflate overloads inflate the layout and hand its root to bind,
 * which looks up each child and builds the binding, so every route ends in the same checks.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterPostRuleList2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MetaTextView firstText;

  @NonNull
  public final MetaTextView secondText;

  public AdapterPostRuleList2Binding(@NonNull FrameLayout rootView,
      @NonNull MetaTextView firstText, @NonNull MetaTextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPostRuleList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPostRuleList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // bind needs; parent only supplies layout params.
    View root = inflater.inflate(R.layout.adapter_post_rule_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPostRuleList2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first absent view, e.g.
    // ruleSecondText when only ruleFirstText is found.
    missingId: {
      id = R.id.ruleFirstText;
      MetaTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.ruleSecondText;
      MetaTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new AdapterPostRuleList2Binding((FrameLayout) rootView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
