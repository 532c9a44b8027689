/*
 * Binds the view_friend_tab layout, a ConstraintLayout holding a title, a badge and a divider, to
 * typed fields. inflate builds the tree and passes its root to bind. bind finds each child by id,
 * throws naming the first id it cannot find, and otherwise builds the binding around the root cast
 * to ConstraintLayout.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ViewFriendTabBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView titleView;

  public final AppCompatTextView badgeView;

  public final View dividerView;

  public ViewFriendTabBinding(ConstraintLayout rootView, TextView titleView,
      AppCompatTextView badgeView, View dividerView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.badgeView = badgeView;
    this.dividerView = dividerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewFriendTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewFriendTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true the root is added
    // to parent here, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_friend_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewFriendTabBinding bind(View rootView) {
    // A missing child view leaves the block and reports the id that was not found.
    int id;
    missingId: {
      id = R.id.friendTabTitleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.friendTabBadgeView;
      AppCompatTextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      // The divider is typed as a plain View, so any kind of view with this id satisfies the
      // lookup. The title and badge must match their declared text view types.
      id = R.id.friendTabDividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new ViewFriendTabBinding((ConstraintLayout) rootView, titleView, badgeView,
          dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
