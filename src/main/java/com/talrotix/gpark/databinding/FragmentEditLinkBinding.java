/*
 * Binds the views of the fragment_edit_link layout to typed final fields, so callers can reach
 * them without repeated lookups. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up five children by id in a fixed order and wraps the included empty view in
 * its own ViewEmptyBinding. It then returns a new instance holding them all. If any lookup returns
 * null, bind throws with that id's resource name, so every view it looked up is non-null in the
 * returned instance.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentEditLinkBinding implements ViewBinding {
  public final LinearLayout root;

  public final EpoxyRecyclerView recyclerView;

  public final StatusBarPlaceHolderView statusBarPlaceHolder;

  public final TitleBarLayout titleBar;

  public final TextView textView;

  /**
   * Holds a binding for the included layout rather than a raw View; the lookups inside that layout
   * happen in ViewEmptyBinding.bind.
   */
  public final ViewEmptyBinding emptyView;

  /**
   * Stores the given views as they are, with no null checks; only bind guarantees that each one
   * was actually found.
   */
  public FragmentEditLinkBinding(final LinearLayout root, final EpoxyRecyclerView recyclerView,
      final StatusBarPlaceHolderView statusBarPlaceHolder, final TitleBarLayout titleBar,
      final TextView textView, final ViewEmptyBinding emptyView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.titleBar = titleBar;
    this.textView = textView;
    this.emptyView = emptyView;
  }

  @Override
  public LinearLayout getRoot() {
    return this.root;
  }

  public static FragmentEditLinkBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEditLinkBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false because LayoutInflater.inflate returns the parent rather than the new
    // view when it attaches, and bind needs the layout's own root; parent still supplies layout
    // params. When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_edit_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEditLinkBinding bind(final View rootView) {
    // Any missing view breaks out to the error below with the id that was not found.
    int id;
    // id always holds the last id looked up, so after a break it names the missing view; for
    // example, if title_bar is absent the block exits there and the text_view and include_empty
    // lookups never run.
    missingId: {
      id = R.id.rv_links;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarPlaceHolderView statusBarPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.include_empty;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Runs only after include_empty was found; any failure inside the nested bind propagates out
      // of this method unchanged.
      ViewEmptyBinding binding_emptyView = ViewEmptyBinding.bind(emptyView);

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentEditLinkBinding((LinearLayout) rootView, recyclerView, statusBarPlaceHolder, titleBar, textView, binding_emptyView);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, for
    // example ending in id/rv_links when the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
