/*
 * Binds the fragment_search layout, exposing a search input, an image, a loading view, a
 * status-bar spacer, two lists, a fragment container and a text view as typed fields. Both inflate
 * overloads produce the tree and pass it to bind. bind resolves eight ids in order and builds the
 * binding only when all are present; otherwise it throws with the name of the first missing id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final StatusBarPlaceHolderView statusBarPlaceHolder;

  /**
   * recyclerView and secondRecyclerView share a type, so they are told apart only by their ids,
   * recyclerViewId and secondRecyclerViewId; swapping the lookups would swap which list each field
   * points at without any error.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  /**
   * Holds the FragmentContainerView found under fragmentContainerId; the binding gives only the
   * view, and placing a fragment in it is left to the caller.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TextView textView;

  public FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText searchEditText, @NonNull ImageView imageView,
      @NonNull LoadingView loadingView, @NonNull StatusBarPlaceHolderView statusBarPlaceHolder,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView secondRecyclerView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull TextView textView) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.imageView = imageView;
    this.loadingView = loadingView;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.fragmentContainer = fragmentContainer;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent is required non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error.
    int id;
    missingId: {
      // Ids are searched in field order; a tree missing searchStatusBarId fails after three
      // successful lookups and reports searchStatusBarId even if later ids are also absent.
      id = R.id.searchEditTextId;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchImageId;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loadingViewId;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.searchStatusBarId;
      StatusBarPlaceHolderView statusBarPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      // recyclerViewId is also looked up by the search-game binding; each lookup is confined to
      // its own rootView.
      id = R.id.recyclerViewId;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.secondRecyclerViewId;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentContainerId;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.searchTextId;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FragmentSearchBinding((ConstraintLayout) rootView, searchEditText, imageView,
          loadingView, statusBarPlaceHolder, recyclerView, secondRecyclerView, fragmentContainer,
          textView);
    }
    // The thrown message is the fixed prefix followed by the resource name, e.g. one ending in
    // id/searchTextId when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
