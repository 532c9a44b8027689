/*
 * Binds the adapter_post_reply_more_v2 layout, a ConstraintLayout holding one MetaTextView, so
 * callers read tvReplyMore directly after inflate or bind.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterPostReplyMoreV2Binding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final MetaTextView tvReplyMore;

  public AdapterPostReplyMoreV2Binding(ConstraintLayout rootView, MetaTextView tvReplyMore) {
    this.rootView = rootView;
    this.tvReplyMore = tvReplyMore;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdapterPostReplyMoreV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and calls addView only when attachToParent is true, so parent must be
   * non-null in that case.
   */
  public static AdapterPostReplyMoreV2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_post_reply_more_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterPostReplyMoreV2Binding bind(View rootView) {
    int id;
    // With a single lookup, id can only be R.id.tvReplyMore when the block is left early.
    missingId: {
      id = R.id.tvReplyMore;
      MetaTextView tvReplyMore;
      tvReplyMore = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReplyMore == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new AdapterPostReplyMoreV2Binding((ConstraintLayout) rootView, tvReplyMore);
    }
    // The message carries the child's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
