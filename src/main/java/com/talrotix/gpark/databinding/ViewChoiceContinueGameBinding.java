/*
 * Wraps the view_choice_continue_game layout so callers reach its child views through fields
 * instead of repeated id lookups. inflate builds the view tree from the layout resource and passes
 * the root to bind. bind looks up the recycler view, the two MetaTextViews and the spacer view,
 * then stores them with the root in final fields. It throws a NullPointerException naming the
 * first required id it cannot find.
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

public final class ViewChoiceContinueGameBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final MetaTextView textOne;

  public final MetaTextView textTwo;

  public final View spacerView;

  public ViewChoiceContinueGameBinding(ConstraintLayout rootView, RecyclerView recyclerView,
      MetaTextView textOne, MetaTextView textTwo, View spacerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.spacerView = spacerView;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ConstraintLayout, so callers need no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewChoiceContinueGameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it. The
   * inflater is still given parent with attach set to false, so the root can take its layout
   * params from parent without being added twice.
   */
  public static ViewChoiceContinueGameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_choice_continue_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewChoiceContinueGameBinding bind(View rootView) {
    int id;
    // Every lookup first stores its id in id, so breaking out leaves id set to the view that was
    // missing. For example, if textTwo is absent, id is R.id.textTwo and the message ends with
    // that entry's resource name. Lookups run in order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.textOne;
      MetaTextView textOne = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }
      id = R.id.textTwo;
      MetaTextView textTwo = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }
      id = R.id.spacerView;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }
      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewChoiceContinueGameBinding((ConstraintLayout) rootView, recyclerView, textOne,
          textTwo, spacerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
