/*
 * Wraps the fragment_recommend_video_feed layout so a fragment reaches its four child views
 * through typed final fields instead of repeated id lookups. Either inflate overload creates the
 * view tree and hands it to bind. bind looks each child up by id, fails on the first one absent,
 * and only then calls the constructor. The binding keeps no other state.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentRecommendVideoFeedBinding implements ViewBinding {
  /**
   * Holds the inflated layout root itself; bind casts it to ConstraintLayout, so the layout's top
   * element must be one or the cast fails.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final StatusBarPlaceHolderView statusBarPlaceHolder;

  @NonNull
  public final TitleBarLayout titleBarLayout;

  public FragmentRecommendVideoFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageView,
      @NonNull StatusBarPlaceHolderView statusBarPlaceHolder,
      @NonNull TitleBarLayout titleBarLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.titleBarLayout = titleBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendVideoFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendVideoFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params; attaching by
    // hand below keeps the returned view the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_recommend_video_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendVideoFeedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error.
    int id;
    missingId: {
      // Lookups run in field order; if frameLayoutId resolves but imageViewId does not, id still
      // holds R.id.imageViewId when the block is left, and the message names that view.
      id = R.id.frameLayoutId;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageViewId;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.statusBarPlaceHolderId;
      StatusBarPlaceHolderView statusBarPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.titleBarLayoutId;
      TitleBarLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      return new FragmentRecommendVideoFeedBinding((ConstraintLayout) rootView, frameLayout,
          imageView, statusBarPlaceHolder, titleBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
