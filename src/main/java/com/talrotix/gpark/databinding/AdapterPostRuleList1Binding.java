/*
 * Binds the adapter_post_rule_list1 layout, a FrameLayout root holding two MetaTextViews, a label
 * and a content text. inflate produces the tree and calls bind, which resolves both children by id
 * and throws if one is missing.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterPostRuleList1Binding implements ViewBinding {

  public final FrameLayout rootView;

  public final MetaTextView tvRuleLabel;

  public final MetaTextView tvContent;

  public AdapterPostRuleList1Binding(FrameLayout rootView, MetaTextView tvRuleLabel,
      MetaTextView tvContent) {
    this.rootView = rootView;
    this.tvRuleLabel = tvRuleLabel;
    this.tvContent = tvContent;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AdapterPostRuleList1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching; addView runs only for attachToParent true, which requires a
   * non-null parent.
   */
  public static AdapterPostRuleList1Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_post_rule_list1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterPostRuleList1Binding bind(View rootView) {
    int id;
    // id holds whichever lookup ran last, so a missing tvRuleLabel stops at the first lookup and
    // is the one reported.
    missingId: {
      id = R.id.tvRuleLabel;
      MetaTextView tvRuleLabel;
      tvRuleLabel = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRuleLabel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      MetaTextView tvContent;
      tvContent = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout top is not a FrameLayout.
      return new AdapterPostRuleList1Binding((FrameLayout) rootView, tvRuleLabel, tvContent);
    }
    // Converts the missing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
