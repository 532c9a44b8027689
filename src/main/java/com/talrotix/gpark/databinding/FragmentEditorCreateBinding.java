/*
 * Binds the fragment_editor_create layout's views to typed final fields: a loading view, a refresh
 * layout, a recycler view, the status bar placeholder and the title bar. inflate builds the layout
 * and forwards its root to bind. bind resolves the five ids in order and returns a new binding
 * only if each of them is found. Otherwise it throws a NullPointerException naming the first id
 * that was absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentEditorCreateBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final LoadingView loadingView;

  public final MetaRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final StatusBarPlaceHolderView statusBarPlaceHolder;

  public final TitleBarLayout titleBar;

  /**
   * Assigns the views without checking them, so a binding built here directly instead of through
   * bind may hold nulls.
   */
  public FragmentEditorCreateBinding(final ConstraintLayout root, final LoadingView loadingView,
      final MetaRefreshLayout refreshLayout, final RecyclerView recyclerView,
      final StatusBarPlaceHolderView statusBarPlaceHolder, final TitleBarLayout titleBar) {
    this.root = root;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.titleBar = titleBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.root;
  }

  public static FragmentEditorCreateBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEditorCreateBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false because LayoutInflater.inflate returns the parent when attaching, and
    // bind needs this layout's root; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_editor_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEditorCreateBinding bind(final View rootView) {
    // Any missing view breaks out to the error below with the id that was not found.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the view that was not
    // found; for example, a missing recycler_view skips the placeholder and title bar lookups.
    missingId: {
      id = R.id.loading;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      MetaRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This layout uses status_bar_placeholder and tbl_title_bar as ids, while the field names
      // match those of the other bindings.
      id = R.id.status_bar_placeholder;
      StatusBarPlaceHolderView statusBarPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.tbl_title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new FragmentEditorCreateBinding((ConstraintLayout) rootView, loadingView, refreshLayout, recyclerView, statusBarPlaceHolder, titleBar);
    }
    // Turns the numeric id into its package:id/entry form, so the exception names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
