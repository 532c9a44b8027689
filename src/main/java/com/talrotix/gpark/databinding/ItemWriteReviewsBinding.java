/*
 * Binds the item_write_reviews layout: a RelativeLayout root holding one required MetaTextView,
 * write_comment_ad_btn. inflate creates the tree and calls bind, which throws if that child is
 * missing.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemWriteReviewsBinding implements ViewBinding {

  public final RelativeLayout rootView;

  public final MetaTextView writeCommentAdBtn;

  public ItemWriteReviewsBinding(RelativeLayout rootView, MetaTextView writeCommentAdBtn) {
    this.rootView = rootView;
    this.writeCommentAdBtn = writeCommentAdBtn;
  }

  @Override
  public RelativeLayout getRoot() {
    return this.rootView;
  }

  public static ItemWriteReviewsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWriteReviewsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Unattached inflation keeps the returned view as the layout root; adding it to the parent,
    // when requested, is done by hand.
    View root = inflater.inflate(R.layout.item_write_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWriteReviewsBinding bind(View rootView) {
    int id;
    // With a single lookup, the only name the exception can report is write_comment_ad_btn.
    missingId: {
      id = R.id.write_comment_ad_btn;
      MetaTextView writeCommentAdBtn = ViewBindings.findChildViewById(rootView, id);
      if (writeCommentAdBtn == null) {
        break missingId;
      }

      // The root cast happens only after the lookup succeeds, so a root of another type fails here
      // with ClassCastException.
      return new ItemWriteReviewsBinding((RelativeLayout) rootView, writeCommentAdBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
