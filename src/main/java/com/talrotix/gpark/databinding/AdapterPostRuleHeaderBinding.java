/*
 * Binds the adapter_post_rule_header layout, a FrameLayout root with an ImageView and a
 * MetaTextView. inflate builds the tree and calls bind, which finds both children by id and throws
 * when one is absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterPostRuleHeaderBinding implements ViewBinding {

  public final FrameLayout rootView;

  public final ImageView ivRuleHeader;

  public final MetaTextView tvTitle;

  public AdapterPostRuleHeaderBinding(FrameLayout rootView, ImageView ivRuleHeader,
      MetaTextView tvTitle) {
    this.rootView = rootView;
    this.ivRuleHeader = ivRuleHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AdapterPostRuleHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since the root is then added to it with
   * addView.
   */
  public static AdapterPostRuleHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_post_rule_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterPostRuleHeaderBinding bind(View rootView) {
    int id;
    // Lookups set id first, so a break leaves the absent child's id; if only tvTitle is missing,
    // two lookups run and id is R.id.tvTitle.
    missingId: {
      id = R.id.ivRuleHeader;
      ImageView ivRuleHeader;
      ivRuleHeader = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRuleHeader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MetaTextView tvTitle;
      tvTitle = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout bindings, the root is cast to FrameLayout and must have that
      // type.
      return new AdapterPostRuleHeaderBinding((FrameLayout) rootView, ivRuleHeader, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
