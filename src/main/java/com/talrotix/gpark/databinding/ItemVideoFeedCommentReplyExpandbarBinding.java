/*
 * Wraps the item_video_feed_comment_reply_expandbar layout, a LinearLayout root with three
 * required children, in typed fields. inflate builds the view tree and delegates to bind, which
 * resolves tv, tv_expand and view_line by id and throws naming the first one absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemVideoFeedCommentReplyExpandbarBinding implements ViewBinding {

  public final LinearLayout rootView;

  /**
   * Alias of rootView: bind passes the same root object for both.
   */
  public final LinearLayout linearLayout;

  public final TextView tv;

  public final TextView tvExpand;

  public final View viewLine;

  public ItemVideoFeedCommentReplyExpandbarBinding(LinearLayout rootView,
      LinearLayout linearLayout, TextView tv, TextView tvExpand, View viewLine) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.tv = tv;
    this.tvExpand = tvExpand;
    this.viewLine = viewLine;
  }

  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }

  public static ItemVideoFeedCommentReplyExpandbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemVideoFeedCommentReplyExpandbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the LinearLayout root; attaching, if
    // asked, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video_feed_comment_reply_expandbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemVideoFeedCommentReplyExpandbarBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress so the exception after this block can name the view that
    // was missing.
    missingId: {
      LinearLayout linearLayout = (LinearLayout) rootView;
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }
      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }
      id = R.id.view_line;
      // Bound as a plain View, so a view of any class with this id is accepted.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemVideoFeedCommentReplyExpandbarBinding((LinearLayout) rootView, linearLayout,
          tv, tvExpand, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
