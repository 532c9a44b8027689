/*
 * Binds the video-list choice-card item layout, keeping typed references to its twelve required
 * children plus the root. inflate creates the view and hands it to bind, and bind can also be
 * called on a root inflated elsewhere. bind checks the IDs one by one and stops at the first one
 * it cannot find, naming it in a NullPointerException. The root has to be a ConstraintLayout and
 * is stored twice, as rootView and as itemLayout. All fields are final and public, so the binding
 * is a fixed snapshot of the views found at bind time.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import com.talrotix.gpark.R;

public final class AdapterChoiceCardItemVideoListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final ShapeableImageView videoCoverImage;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView moreIcon;

  /**
   * This refers to the same view as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final MetaTextView videoTitleText;

  /**
   * Held as a plain View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View topMask;

  @NonNull
  public final View bottomMask;

  /**
   * Assigns the views without validation. Passing null here would only fail later, when a field is
   * used.
   */
  public AdapterChoiceCardItemVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout videoLayout,
      @NonNull ShapeableImageView videoCoverImage, @NonNull ShapeableImageView avatarImage,
      @NonNull ImageView playButton, @NonNull ImageView moreIcon,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView tvComment,
      @NonNull TextView durationText, @NonNull MetaTextView videoTitleText,
      @NonNull View topMask, @NonNull View bottomMask) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.videoLayout = videoLayout;
    this.videoCoverImage = videoCoverImage;
    this.avatarImage = avatarImage;
    this.playButton = playButton;
    this.moreIcon = moreIcon;
    this.itemLayout = itemLayout;
    this.tvComment = tvComment;
    this.durationText = durationText;
    this.videoTitleText = videoTitleText;
    this.topMask = topMask;
    this.bottomMask = bottomMask;
  }

  /**
   * Returns the root given to the constructor. When built by bind, it is identical to itemLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given parent-derived layout
   * params.
   */
  @NonNull
  public static AdapterChoiceCardItemVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChoiceCardItemVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the call returns the inflated root itself. Returning the
    // parent instead would make bind search the wrong view.
    View root = inflater.inflate(R.layout.adapter_choice_card_item_video_list, parent, false);
    // Needs a non-null parent when true, otherwise addView throws a NullPointerException. The view
    // is attached before bind validates it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs the twelve child lookups in declaration order and builds the binding only if every
   * one succeeds.
   */
  @NonNull
  public static AdapterChoiceCardItemVideoListBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the exception message names the view that failed.
    int id;
    missingId: {
      id = R.id.contentLayout;
      // The cast expects a ConstraintLayout, so a differently typed view with this ID throws
      // ClassCastException.
      ConstraintLayout contentLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      FrameLayout videoLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.videoCoverImage;
      ShapeableImageView videoCoverImage =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoCoverImage == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ShapeableImageView avatarImage =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.moreIcon;
      ImageView moreIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      // Uses the root directly instead of a lookup. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.tvComment;
      TextView tvComment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.videoTitleText;
      MetaTextView videoTitleText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (videoTitleText == null) {
        break missingId;
      }

      id = R.id.topMask;
      // No cast is applied, so only absence, not the view's type, can make this step fail.
      View topMask = ViewBindings.findChildViewById(rootView, id);
      if (topMask == null) {
        break missingId;
      }

      id = R.id.bottomMask;
      View bottomMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      // itemLayout fills both the rootView and the itemLayout parameters.
      return new AdapterChoiceCardItemVideoListBinding(itemLayout, contentLayout, videoLayout,
          videoCoverImage, avatarImage, playButton, moreIcon, itemLayout, tvComment,
          durationText, videoTitleText, topMask, bottomMask);
    }
    // Converts the numeric ID of the failed lookup into its package-qualified resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
