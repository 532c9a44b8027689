/*
 * Binds the views of the fragment_game_detail_review layout to typed final fields. inflate builds
 * the view tree, and bind resolves each child by id, failing fast with a NullPointerException that
 * names the first absent id. The rating block is an included layout wrapped in its own nested
 * binding rather than held as a view.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.RatingView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentGameDetailReviewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  /**
   * Nested binding over the included rating layout rather than a view, so its inner views are
   * reached through this object.
   */
  public final LayoutDrabeRoRatingBinding ratingLayout;

  public final LoadingView loadingView;

  public final RatingView ratingView;

  public final RecyclerView reviewList;

  public final Space spacer;

  public final StatusBarPlaceHolderView statusBarPlaceholder;

  public final TitleBarLayout titleBar;

  public final LinearLayout headerLayout;

  public final MetaTextView titleText;

  public final MetaTextView subtitleText;

  public final MetaTextView countText;

  public final LinearLayout footerLayout;

  /**
   * Stores the references without checks. Only bind guarantees that they are all non-null.
   */
  public FragmentGameDetailReviewBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, LayoutDrabeRoRatingBinding ratingLayout,
      LoadingView loadingView, RatingView ratingView,
      RecyclerView reviewList, Space spacer,
      StatusBarPlaceHolderView statusBarPlaceholder, TitleBarLayout titleBar,
      LinearLayout headerLayout, MetaTextView titleText,
      MetaTextView subtitleText, MetaTextView countText,
      LinearLayout footerLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ratingLayout = ratingLayout;
    this.loadingView = loadingView;
    this.ratingView = ratingView;
    this.reviewList = reviewList;
    this.spacer = spacer;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.titleBar = titleBar;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.footerLayout = footerLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentGameDetailReviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentGameDetailReviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root, and parent, when given,
    // only supplies layout params. If attachToParent is true with a null parent, the call fails at
    // addView. Attaching happens before bind, so the view stays in the parent even if bind throws.
    View root = inflater.inflate(R.layout.fragment_game_detail_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Several ids differ from the fields they fill (reviewContentLayout to contentLayout,
   * reviewSpacer to spacer, reviewTitleText to titleText), so an error message names the id, not
   * the field. Renaming an id in the layout means changing it here too.
   */
  public static FragmentGameDetailReviewBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Each break leaves id at the lookup that just failed, so the code after the block reports
    // that id, and the later lookups are skipped.
    missingId: {
      id = R.id.reviewContentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ratingLayout;
      View ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }
      // Bound only after the included root is confirmed present, so the nested bind never sees
      // null.
      LayoutDrabeRoRatingBinding binding_ratingLayout = LayoutDrabeRoRatingBinding.bind(ratingLayout);

      id = R.id.loadingView;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.ratingView;
      RatingView ratingView = (RatingView) ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.reviewList;
      RecyclerView reviewList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (reviewList == null) {
        break missingId;
      }

      id = R.id.reviewSpacer;
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.statusBarPlaceholder;
      StatusBarPlaceHolderView statusBarPlaceholder = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarLayout titleBar = (TitleBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.reviewTitleText;
      MetaTextView titleText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      MetaTextView subtitleText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.countText;
      MetaTextView countText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Reached only when all 13 child lookups succeeded. Three MetaTextView arguments sit side by
      // side, so swapping them still compiles but binds the wrong text views.
      return new FragmentGameDetailReviewBinding((ConstraintLayout) rootView, contentLayout,
          binding_ratingLayout, loadingView, ratingView, reviewList, spacer, statusBarPlaceholder,
          titleBar, headerLayout, titleText, subtitleText, countText, footerLayout);
    }
    // For example, a layout lacking reviewSpacer makes getResourceName return a name ending in
    // id/reviewSpacer, which the exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
