/*
 * Binds the fragment_recommend_video_list layout, exposing its loading view, list, refresh
 * wrapper, status-bar spacer and title bar as typed fields. The inflate overloads build the view
 * tree and pass it to bind. bind resolves five child ids in a fixed order and builds the binding
 * only when every one is present; otherwise it throws with the name of the first id it could not
 * find.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public final class FragmentRecommendVideoListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Found under R.id.videoListRecyclerId, not under an id matching the field name.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MetaRefreshLayout refreshLayout;

  /**
   * Resolved from R.id.videoListStatusBarId, while the feed binding fills its field of the same
   * name from statusBarPlaceHolderId.
   */
  @NonNull
  public final StatusBarPlaceHolderView statusBarPlaceHolder;

  @NonNull
  public final TitleBarLayout titleBarLayout;

  public FragmentRecommendVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull MetaRefreshLayout refreshLayout,
      @NonNull StatusBarPlaceHolderView statusBarPlaceHolder,
      @NonNull TitleBarLayout titleBarLayout) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.titleBarLayout = titleBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a root that is not placed in any container; the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; with true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_recommend_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendVideoListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error.
    int id;
    missingId: {
      id = R.id.loadingViewId;
      // findChildViewById searches below rootView, so an id set only on the root element itself
      // would not be found here.
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.videoListRecyclerId;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayoutId;
      MetaRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.videoListStatusBarId;
      StatusBarPlaceHolderView statusBarPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.titleBarLayoutId;
      TitleBarLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      return new FragmentRecommendVideoListBinding((ConstraintLayout) rootView, loadingView,
          recyclerView, refreshLayout, statusBarPlaceHolder, titleBarLayout);
    }
    // getResourceName turns the stored int id into a readable name of the form package:id/entry,
    // for example one ending in id/refreshLayoutId when only the first two lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
