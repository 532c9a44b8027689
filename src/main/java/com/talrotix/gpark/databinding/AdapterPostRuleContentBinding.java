/*
 * Binds the adapter_post_rule_content layout, whose top view is itself a MetaTextView, so the
 * binding needs no child lookup.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class AdapterPostRuleContentBinding implements ViewBinding {

  public final MetaTextView rootView;

  /**
   * Refers to the same object as rootView, because the layout's only view is its root.
   */
  public final MetaTextView tvRuleContent;

  public AdapterPostRuleContentBinding(MetaTextView rootView, MetaTextView tvRuleContent) {
    this.rootView = rootView;
    this.tvRuleContent = tvRuleContent;
  }

  @Override
  public MetaTextView getRoot() {
    return rootView;
  }

  public static AdapterPostRuleContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterPostRuleContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_post_rule_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterPostRuleContentBinding bind(View rootView) {
    // An explicit null check replaces the id lookups other bindings use; the message names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws ClassCastException here.
    MetaTextView tvRuleContent = (MetaTextView) rootView;

    return new AdapterPostRuleContentBinding((MetaTextView) rootView, tvRuleContent);
  }
}
