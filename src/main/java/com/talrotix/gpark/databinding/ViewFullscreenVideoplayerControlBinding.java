/*
 * Binds the view_fullscreen_videoplayer_control layout, whose root is a MotionLayout, to twelve
 * typed child fields. These are two bar containers, four image views, a seek bar, a status-bar
 * placeholder, two text views and two plain views. inflate creates the tree and forwards its root
 * to bind; bind can also be used on a tree inflated elsewhere. bind resolves every child before
 * constructing anything, so the binding exists only when the whole layout is present. Otherwise
 * bind throws with the resource name of the first child it could not find.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.SeekFirstSeekBar;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ViewFullscreenVideoplayerControlBinding implements ViewBinding {
  public final MotionLayout rootView;

  public final ConstraintLayout topBar;

  public final ConstraintLayout bottomBar;

  public final ImageView leftImageView;

  public final AppCompatImageView iconView;

  public final ImageView centerImageView;

  public final ImageView rightImageView;

  public final SeekFirstSeekBar seekBar;

  public final StatusBarPlaceHolderView statusBarPlaceholder;

  public final TextView titleView;

  public final TextView durationView;

  public final View gestureView;

  public final View touchView;

  public ViewFullscreenVideoplayerControlBinding(MotionLayout rootView, ConstraintLayout topBar,
      ConstraintLayout bottomBar, ImageView leftImageView, AppCompatImageView iconView,
      ImageView centerImageView, ImageView rightImageView, SeekFirstSeekBar seekBar,
      StatusBarPlaceHolderView statusBarPlaceholder, TextView titleView, TextView durationView,
      View gestureView, View touchView) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.bottomBar = bottomBar;
    this.leftImageView = leftImageView;
    this.iconView = iconView;
    this.centerImageView = centerImageView;
    this.rightImageView = rightImageView;
    this.seekBar = seekBar;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.titleView = titleView;
    this.durationView = durationView;
    this.gestureView = gestureView;
    this.touchView = touchView;
  }

  @Override
  public MotionLayout getRoot() {
    return rootView;
  }

  public static ViewFullscreenVideoplayerControlBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewFullscreenVideoplayerControlBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater size the root from the parent's
    // layout params. The manual addView below then performs the attach only when asked.
    View root = inflater.inflate(R.layout.view_fullscreen_videoplayer_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewFullscreenVideoplayerControlBinding bind(View rootView) {
    // A missing child view leaves the block and reports the id that was not found.
    int id;
    missingId: {
      // Lookups run in constructor-argument order, starting with the two bars. Each step
      // overwrites id before searching so that, on failure, the block exits with id still holding
      // the child that was not found. For example, a missing fullscreenSeekBar reports that name,
      // and the later children are never searched.
      id = R.id.fullscreenTopBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.fullscreenBottomBar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.fullscreenLeftImageView;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.fullscreenIconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.fullscreenCenterImageView;
      ImageView centerImageView = ViewBindings.findChildViewById(rootView, id);
      if (centerImageView == null) {
        break missingId;
      }

      id = R.id.fullscreenRightImageView;
      ImageView rightImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightImageView == null) {
        break missingId;
      }

      id = R.id.fullscreenSeekBar;
      SeekFirstSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.fullscreenStatusBarPlaceholder;
      // findChildViewById returns the found view already typed as the declared class. A view with
      // this id but of an incompatible class therefore fails with ClassCastException rather than
      // reaching the null check.
      StatusBarPlaceHolderView statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.fullscreenTitleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.fullscreenDurationView;
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      // The gesture and touch children are declared as plain View, so only their presence is
      // checked, not their class.
      id = R.id.fullscreenGestureView;
      View gestureView = ViewBindings.findChildViewById(rootView, id);
      if (gestureView == null) {
        break missingId;
      }

      id = R.id.fullscreenTouchView;
      View touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      // The root is cast to MotionLayout without a check, so bind must be given the root of this
      // layout, not one of its children or another tree.
      return new ViewFullscreenVideoplayerControlBinding((MotionLayout) rootView, topBar, bottomBar,
          leftImageView, iconView, centerImageView, rightImageView, seekBar, statusBarPlaceholder,
          titleView, durationView, gestureView, touchView);
    }
    // This point is reached only through a break, so id is always the first child lookup that
    // returned null. Its resource name becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
