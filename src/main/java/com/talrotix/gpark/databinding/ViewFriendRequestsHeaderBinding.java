/*
 * Binds the view_friend_requests_header layout, a ConstraintLayout with one plain image, one
 * shaped image and four text labels, to typed fields. inflate creates the tree and passes its root
 * to bind, and bind can also be called on a tree inflated elsewhere. bind resolves all six
 * children before it builds the binding. Any absent child aborts with an exception instead of
 * leaving a field null, so every field of a constructed binding is set to a found view.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ViewFriendRequestsHeaderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView imageView;

  public final ShapeableImageView avatarView;

  public final TextView firstLabel;

  public final AppCompatTextView secondLabel;

  public final AppCompatTextView thirdLabel;

  public final AppCompatTextView fourthLabel;

  public ViewFriendRequestsHeaderBinding(ConstraintLayout rootView, ImageView imageView,
      ShapeableImageView avatarView, TextView firstLabel, AppCompatTextView secondLabel,
      AppCompatTextView thirdLabel, AppCompatTextView fourthLabel) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.avatarView = avatarView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewFriendRequestsHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewFriendRequestsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than passed to the inflater. That
    // way inflate always receives the layout's own root, never the parent it was added to.
    View root = inflater.inflate(R.layout.view_friend_requests_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewFriendRequestsHeaderBinding bind(View rootView) {
    // A missing child view leaves the block and reports the id that was not found.
    int id;
    missingId: {
      // Children are checked in field order, and id is reassigned before each lookup so the
      // exception names the first absent one. For example, if requestsAvatarView is missing, the
      // message names it and the four labels are never looked up.
      id = R.id.requestsImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.requestsAvatarView;
      ShapeableImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.requestsFirstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.requestsSecondLabel;
      AppCompatTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.requestsThirdLabel;
      AppCompatTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.requestsFourthLabel;
      AppCompatTextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      // The root is cast without a check. If the layout's root is not a ConstraintLayout, this
      // throws ClassCastException even after all six children were found.
      return new ViewFriendRequestsHeaderBinding((ConstraintLayout) rootView, imageView, avatarView,
          firstLabel, secondLabel, thirdLabel, fourthLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
