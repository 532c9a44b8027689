/*
 * Wraps the view_control_end_load_more_vertical layout, whose FrameLayout root holds a
 * LottieAnimationView and four FrameLayouts. inflate creates the tree and calls bind on the root.
 * bind resolves the five children in order and stores them in final fields, or throws a
 * NullPointerException naming the first id it cannot find, so no partially bound object is
 * returned.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewControlEndLoadMoreVerticalBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final LottieAnimationView loadingAnimation;

  public final FrameLayout firstFrame;

  public final FrameLayout secondFrame;

  public final FrameLayout thirdFrame;

  public final FrameLayout fourthFrame;

  public ViewControlEndLoadMoreVerticalBinding(FrameLayout rootView,
      LottieAnimationView loadingAnimation, FrameLayout firstFrame, FrameLayout secondFrame,
      FrameLayout thirdFrame, FrameLayout fourthFrame) {
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.thirdFrame = thirdFrame;
    this.fourthFrame = fourthFrame;
  }

  /**
   * Typed as FrameLayout to match the cast in bind.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewControlEndLoadMoreVerticalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a null parent with attachToParent true fails at addView. parent is given to the
   * inflater only so the root can take layout params from it.
   */
  public static ViewControlEndLoadMoreVerticalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_control_end_load_more_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewControlEndLoadMoreVerticalBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress. If, say, thirdFrame is missing, the block exits with id
    // equal to R.id.thirdFrame, fourthFrame is never searched, and the message names thirdFrame.
    missingId: {
      id = R.id.loadingAnimation;
      LottieAnimationView loadingAnimation =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }
      id = R.id.firstFrame;
      FrameLayout firstFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }
      id = R.id.secondFrame;
      FrameLayout secondFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }
      id = R.id.thirdFrame;
      FrameLayout thirdFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdFrame == null) {
        break missingId;
      }
      id = R.id.fourthFrame;
      // Unlike the horizontal variant, fourthFrame here is cast to FrameLayout, so the view under
      // this id must be a FrameLayout in this layout.
      FrameLayout fourthFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthFrame == null) {
        break missingId;
      }
      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewControlEndLoadMoreVerticalBinding((FrameLayout) rootView, loadingAnimation,
          firstFrame, secondFrame, thirdFrame, fourthFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
