/*
 * Wraps the dialog_post_rule layout in a holder exposing its FrameLayout root, an
 * InterceptConstraintLayout, an EpoxyRecyclerView, a title MetaTextView and a plain separator
 * View. Callers either inflate, which creates the view tree and passes it to bind, or call bind
 * directly on a view they already inflated. On both paths each child is resolved once and stored
 * in a final field.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.talrotix.gpark.ui.view.InterceptConstraintLayout;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogPostRuleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final InterceptConstraintLayout contentLayout;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final MetaTextView titleText;

  /**
   * Held as a bare View, so any view class under R.id.separatorView satisfies the lookup.
   */
  @NonNull
  public final View separatorView;

  public DialogPostRuleBinding(@NonNull FrameLayout rootView,
      @NonNull InterceptConstraintLayout contentLayout,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull MetaTextView titleText,
      @NonNull View separatorView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPostRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_post_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostRuleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.contentLayout;
      // Lookups run in a fixed order: contentLayout, recyclerView, titleText, separatorView. If
      // both contentLayout and titleText are absent, only contentLayout is named in the exception.
      InterceptConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The generic lookup's result is cast on assignment. If the view under R.id.recyclerView is
      // of another class, this line throws ClassCastException rather than the missing-view
      // exception.
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      MetaTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      return new DialogPostRuleBinding((FrameLayout) rootView, contentLayout, recyclerView,
          titleText, separatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
