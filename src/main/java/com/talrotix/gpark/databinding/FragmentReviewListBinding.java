/*
 * Binds the fragment_review_list layout, giving typed access to fourteen of its child views. One
 * of these is an included layout, which bind wraps in its own nested LayoutDrabeRoRatingBinding
 * rather than storing as a plain view. The inflate overloads create the tree and defer to bind.
 * bind walks the fourteen ids in a fixed order, stops at the first absent one to report it, and
 * otherwise passes every found view to the constructor.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talrotix.gpark.ui.view.DownloadProgressButton;
import com.talrotix.gpark.ui.view.HeaderNestedScrollView;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentReviewListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout, found under contentLayoutId inside the root and distinct from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final DownloadProgressButton downloadButton;

  /**
   * Not a view but the binding of an included layout; its root view was found by
   * R.id.ratingBindingId, and the included layout's children are reached through this object.
   */
  @NonNull
  public final LayoutDrabeRoRatingBinding ratingBinding;

  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final HeaderNestedScrollView headerScrollView;

  @NonNull
  public final StatusBarPlaceHolderView statusBarPlaceHolder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarLayout titleBarLayout;

  /**
   * Found under R.id.reviewCountId; the three MetaTextView fields that follow come from
   * firstMetaTextId, secondMetaTextId and thirdMetaTextId in that order.
   */
  @NonNull
  public final TextView reviewCountText;

  @NonNull
  public final MetaTextView firstMetaText;

  @NonNull
  public final MetaTextView secondMetaText;

  @NonNull
  public final MetaTextView thirdMetaText;

  /**
   * Stores the references as given without checking them; bind is the path that guarantees none is
   * null.
   */
  public FragmentReviewListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull DownloadProgressButton downloadButton,
      @NonNull LayoutDrabeRoRatingBinding ratingBinding, @NonNull ImageView primaryImage,
      @NonNull ImageView secondaryImage, @NonNull LoadingView loadingView,
      @NonNull HeaderNestedScrollView headerScrollView,
      @NonNull StatusBarPlaceHolderView statusBarPlaceHolder,
      @NonNull RecyclerView recyclerView, @NonNull TitleBarLayout titleBarLayout,
      @NonNull TextView reviewCountText, @NonNull MetaTextView firstMetaText,
      @NonNull MetaTextView secondMetaText, @NonNull MetaTextView thirdMetaText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.downloadButton = downloadButton;
    this.ratingBinding = ratingBinding;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.loadingView = loadingView;
    this.headerScrollView = headerScrollView;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.recyclerView = recyclerView;
    this.titleBarLayout = titleBarLayout;
    this.reviewCountText = reviewCountText;
    this.firstMetaText = firstMetaText;
    this.secondMetaText = secondMetaText;
    this.thirdMetaText = thirdMetaText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent's layout params apply while bind
    // still gets the layout root; attaching through the inflater would hand back parent instead.
    View root = inflater.inflate(R.layout.fragment_review_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so at the break id names exactly the view that
      // was absent.
      id = R.id.contentLayoutId;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.downloadButtonId;
      DownloadProgressButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.ratingBindingId;
      // The include is fetched as a plain View because its type is whatever the included layout's
      // top element is; only its presence is checked here.
      View ratingBinding = ViewBindings.findChildViewById(rootView, id);
      if (ratingBinding == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include is found, so its own lookups run before
      // primaryImageId and the later ids are checked.
      LayoutDrabeRoRatingBinding binding_ratingBinding = LayoutDrabeRoRatingBinding.bind(ratingBinding);

      id = R.id.primaryImageId;
      ImageView primaryImage = ViewBindings.findChildViewById(rootView, id);
      if (primaryImage == null) {
        break missingId;
      }

      id = R.id.secondaryImageId;
      ImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      // Uses the same loadingViewId as the video list, role and search bindings; the lookup is
      // scoped to this rootView, so the shared id does not cross layouts.
      id = R.id.loadingViewId;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.headerScrollViewId;
      HeaderNestedScrollView headerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (headerScrollView == null) {
        break missingId;
      }

      id = R.id.reviewListStatusBarId;
      StatusBarPlaceHolderView statusBarPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.reviewRecyclerId;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reviewTitleBarId;
      TitleBarLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.reviewCountId;
      TextView reviewCountText = ViewBindings.findChildViewById(rootView, id);
      if (reviewCountText == null) {
        break missingId;
      }

      id = R.id.firstMetaTextId;
      MetaTextView firstMetaText = ViewBindings.findChildViewById(rootView, id);
      if (firstMetaText == null) {
        break missingId;
      }

      id = R.id.secondMetaTextId;
      MetaTextView secondMetaText = ViewBindings.findChildViewById(rootView, id);
      if (secondMetaText == null) {
        break missingId;
      }

      id = R.id.thirdMetaTextId;
      MetaTextView thirdMetaText = ViewBindings.findChildViewById(rootView, id);
      if (thirdMetaText == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw include view, into the ratingBinding slot.
      return new FragmentReviewListBinding((ConstraintLayout) rootView, contentLayout,
          downloadButton, binding_ratingBinding, primaryImage, secondaryImage, loadingView,
          headerScrollView, statusBarPlaceHolder, recyclerView, titleBarLayout, reviewCountText,
          firstMetaText, secondMetaText, thirdMetaText);
    }
    // With contentLayoutId through secondaryImageId all found but loadingViewId absent, control
    // reaches here with id equal to R.id.loadingViewId, and the NullPointerException message ends
    // with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
