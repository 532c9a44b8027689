/*
 * Wraps the view_choice_friends_view layout, whose root is a ConstraintLayout holding a recycler
 * view and a MetaTextView. inflate creates the tree and hands the root to bind. bind resolves both
 * children and keeps them in final fields, or throws a NullPointerException that names the missing
 * id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewChoiceFriendsViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final MetaTextView textView;

  public ViewChoiceFriendsViewBinding(ConstraintLayout rootView, RecyclerView recyclerView,
      MetaTextView textView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewChoiceFriendsViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails in addView. The inflater gets parent only so
   * the root can take layout params from it.
   */
  public static ViewChoiceFriendsViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_choice_friends_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewChoiceFriendsViewBinding bind(View rootView) {
    int id;
    // id always holds the id being searched, so the exception after the block names exactly the
    // child that was not found.
    missingId: {
      // The recyclerView field is filled from the friendsRecyclerView id, so the field name and
      // the layout id differ.
      id = R.id.friendsRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.textView;
      MetaTextView textView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      // Casting rootView to ConstraintLayout throws ClassCastException if the layout root is
      // another type.
      return new ViewChoiceFriendsViewBinding((ConstraintLayout) rootView, recyclerView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
