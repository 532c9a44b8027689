/*
 * Holds direct references to the child views of the creator list layout, including a nested
 * binding for an included label list. inflate builds the tree and passes its root to bind, which
 * looks up eight children by ID in a fixed order and then builds the binding. The label-list view
 * is handed to its own binding class as soon as it is found. A missing child ends bind with an
 * exception naming the first absent ID.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.WrapEpoxyRecyclerView;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentCreatorKolBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A binding object, not a view: it wraps the included label-list layout found under the
   * labelList ID.
   */
  @NonNull
  public final ProviderCreatorUgcLabelListBinding labelList;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final MetaRefreshLayout refreshLayout;

  @NonNull
  public final WrapEpoxyRecyclerView epoxyRecyclerView;

  @NonNull
  public final StatusBarPlaceHolderView statusBarPlaceHolder;

  @NonNull
  public final MetaTextView metaText;

  /**
   * Stores each argument unchecked; the nested labelList binding is kept as passed, not rebuilt.
   */
  public FragmentCreatorKolBinding(@NonNull RelativeLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull ProviderCreatorUgcLabelListBinding labelList,
      @NonNull ImageView imageView, @NonNull LoadingView loadingView,
      @NonNull MetaRefreshLayout refreshLayout,
      @NonNull WrapEpoxyRecyclerView epoxyRecyclerView,
      @NonNull StatusBarPlaceHolderView statusBarPlaceHolder, @NonNull MetaTextView metaText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.labelList = labelList;
    this.imageView = imageView;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.epoxyRecyclerView = epoxyRecyclerView;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.metaText = metaText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCreatorKolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, as it is used directly for addView.
   */
  @NonNull
  public static FragmentCreatorKolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_creator_kol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatorKolBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    // Several IDs carry a creator prefix that the fields lack, for example creatorImageView for
    // imageView, so a failure message names the prefixed ID.
    missingId: {
      id = R.id.creatorContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.labelList;
      // Looked up as a plain View because only the nested binding's bind needs its concrete type.
      View labelList = ViewBindings.findChildViewById(rootView, id);
      if (labelList == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind surfaces ahead of
      // any later missing view in this layout.
      ProviderCreatorUgcLabelListBinding labelListBinding = ProviderCreatorUgcLabelListBinding.bind(labelList);

      id = R.id.creatorImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      MetaRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.creatorEpoxyRecyclerView;
      WrapEpoxyRecyclerView epoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.creatorStatusBarPlaceHolder;
      StatusBarPlaceHolderView statusBarPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.metaText;
      MetaTextView metaText = ViewBindings.findChildViewById(rootView, id);
      if (metaText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after every
      // lookup has passed.
      return new FragmentCreatorKolBinding((RelativeLayout) rootView, contentLayout, labelListBinding,
          imageView, loadingView, refreshLayout, epoxyRecyclerView, statusBarPlaceHolder,
          metaText);
    }
    // id holds the ID of the first failed lookup here; getResourceName gives its package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
