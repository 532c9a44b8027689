/*
 * Binds the view_game_choose_media_type layout, a ConstraintLayout with three MetaTextView
 * children, to typed fields. inflate builds the tree and passes the root to bind. bind finds the
 * three children by id, throws naming the first missing one, and then wraps them with the root
 * cast to ConstraintLayout.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ViewGameChooseMediaTypeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MetaTextView imageOption;

  public final MetaTextView videoOption;

  public final MetaTextView cancelOption;

  public ViewGameChooseMediaTypeBinding(ConstraintLayout rootView, MetaTextView imageOption,
      MetaTextView videoOption, MetaTextView cancelOption) {
    this.rootView = rootView;
    this.imageOption = imageOption;
    this.videoOption = videoOption;
    this.cancelOption = cancelOption;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewGameChooseMediaTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewGameChooseMediaTypeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done after inflation, so the root view, not the parent, is what bind receives
    // in both cases. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_game_choose_media_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewGameChooseMediaTypeBinding bind(View rootView) {
    // A missing child view leaves the block and reports the id that was not found.
    int id;
    missingId: {
      // The fields are filled by position. The first, second and third text view ids go to
      // imageOption, videoOption and cancelOption in that order, so reordering these lookups or
      // the constructor arguments silently swaps which field holds which view.
      id = R.id.gameChooseFirstTextView;
      MetaTextView imageOption = ViewBindings.findChildViewById(rootView, id);
      if (imageOption == null) {
        break missingId;
      }

      id = R.id.gameChooseSecondTextView;
      MetaTextView videoOption = ViewBindings.findChildViewById(rootView, id);
      if (videoOption == null) {
        break missingId;
      }

      id = R.id.gameChooseThirdTextView;
      MetaTextView cancelOption = ViewBindings.findChildViewById(rootView, id);
      if (cancelOption == null) {
        break missingId;
      }

      // All three lookups succeeded to reach this return. The unchecked cast still requires the
      // layout root to be a ConstraintLayout.
      return new ViewGameChooseMediaTypeBinding((ConstraintLayout) rootView, imageOption,
          videoOption, cancelOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
