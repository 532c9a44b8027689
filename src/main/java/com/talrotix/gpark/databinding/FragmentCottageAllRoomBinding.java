/*
 * Holds direct references to the child views of the cottage room-list layout. inflate builds the
 * tree from its layout resource, and bind looks up six required children by ID before handing them
 * to the constructor. A missing child ends bind with an exception naming the first absent ID.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.lihang.ShadowLayout;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

/**
 * When built through bind, an instance always has all six children, so its fields are never null.
 */
public final class FragmentCottageAllRoomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EpoxyRecyclerView roomList;

  @NonNull
  public final MetaRefreshLayout refreshLayout;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final StatusBarPlaceHolderView statusBarPlaceHolder;

  @NonNull
  public final TitleBarLayout titleBar;

  public FragmentCottageAllRoomBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout contentLayout, @NonNull EpoxyRecyclerView roomList,
      @NonNull MetaRefreshLayout refreshLayout, @NonNull ShadowLayout shadowLayout,
      @NonNull StatusBarPlaceHolderView statusBarPlaceHolder, @NonNull TitleBarLayout titleBar) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.roomList = roomList;
    this.refreshLayout = refreshLayout;
    this.shadowLayout = shadowLayout;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCottageAllRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, since it is used directly for addView; bind
   * then runs on the already attached root.
   */
  @NonNull
  public static FragmentCottageAllRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cottage_all_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCottageAllRoomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    // Each break jumps to the throw below with id left on the failed lookup, so only the first
    // missing view in this order is reported.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.roomList;
      EpoxyRecyclerView roomList = ViewBindings.findChildViewById(rootView, id);
      if (roomList == null) {
        break missingId;
      }

      // The refreshLayout field is found under the ID cottageRefreshLayout, so a missing refresh
      // view is reported by that name, not by the field's name.
      id = R.id.cottageRefreshLayout;
      MetaRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.shadowLayout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_place_holder;
      StatusBarPlaceHolderView statusBarPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new FragmentCottageAllRoomBinding((ConstraintLayout) rootView, contentLayout,
          roomList, refreshLayout, shadowLayout, statusBarPlaceHolder, titleBar);
    }
    // Turns the numeric ID into its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
