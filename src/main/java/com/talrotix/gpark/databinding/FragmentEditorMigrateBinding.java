/*
 * Wraps the tree inflated from fragment_editor_migrate: a RelativeLayout root with ten required
 * children exposed as final fields. inflate builds the tree and hands it to bind. bind looks up
 * each child in field order and builds the binding only when every one is present; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;

public final class FragmentEditorMigrateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final MetaTextView textHint;

  /**
   * Each lookup result is assigned to its declared field type, so the view under this id must be a
   * TextView or a subclass of it. The MetaTextView fields, by contrast, need exactly that type.
   */
  @NonNull
  public final TextView textCounter;

  @NonNull
  public final MetaTextView textPrimary;

  @NonNull
  public final TextView textSecondary;

  @NonNull
  public final MetaTextView textTertiary;

  @NonNull
  public final View divider;

  /**
   * Assigns the views as given; only bind checks that each one exists, so direct callers carry
   * that duty.
   */
  public FragmentEditorMigrateBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editText, @NonNull LoadingView loadingView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TitleBarLayout titleBar,
      @NonNull MetaTextView textHint, @NonNull TextView textCounter,
      @NonNull MetaTextView textPrimary, @NonNull TextView textSecondary,
      @NonNull MetaTextView textTertiary, @NonNull View divider) {
    this.rootView = rootView;
    this.editText = editText;
    this.loadingView = loadingView;
    this.swipeRefresh = swipeRefresh;
    this.titleBar = titleBar;
    this.textHint = textHint;
    this.textCounter = textCounter;
    this.textPrimary = textPrimary;
    this.textSecondary = textSecondary;
    this.textTertiary = textTertiary;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditorMigrateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditorMigrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the inflater never attaches, so the result
    // is always the layout's own root. If attaching is asked for, it happens next and needs a
    // non-null parent, since addView is called without a null check.
    View root = inflater.inflate(R.layout.fragment_editor_migrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditorMigrateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before every lookup, so a break leaves it naming the view that was not found.
    // For example, a missing titleBar stops after editText, loadingView and swipeRefresh succeed,
    // and textHint through divider are never searched.
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.textHint;
      MetaTextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.textCounter;
      TextView textCounter = ViewBindings.findChildViewById(rootView, id);
      if (textCounter == null) {
        break missingId;
      }

      id = R.id.textPrimary;
      MetaTextView textPrimary = ViewBindings.findChildViewById(rootView, id);
      if (textPrimary == null) {
        break missingId;
      }

      id = R.id.textSecondary;
      TextView textSecondary = ViewBindings.findChildViewById(rootView, id);
      if (textSecondary == null) {
        break missingId;
      }

      id = R.id.textTertiary;
      MetaTextView textTertiary = ViewBindings.findChildViewById(rootView, id);
      if (textTertiary == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all ten children are found, so a root of
      // another type fails here with ClassCastException.
      return new FragmentEditorMigrateBinding((RelativeLayout) rootView, editText, loadingView,
          swipeRefresh, titleBar, textHint, textCounter, textPrimary, textSecondary, textTertiary,
          divider);
    }
    // Converts the failing id to its resource name so the exception message names the missing view
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
