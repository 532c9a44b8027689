/*
 * Wraps the view_control_end_load_more layout, which has a FrameLayout root, a
 * LottieAnimationView, three FrameLayouts, a LinearLayout and three MetaTextViews. inflate creates
 * the tree and passes its root to bind. bind resolves the eight children in a fixed order and
 * keeps them in final fields. The first child that cannot be found stops binding with a
 * NullPointerException naming its id, so a caller either gets every field set or no object at all.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewControlEndLoadMoreBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final LottieAnimationView loadingAnimation;

  public final FrameLayout firstFrame;

  public final FrameLayout secondFrame;

  public final FrameLayout thirdFrame;

  public final LinearLayout linearContainer;

  public final MetaTextView firstText;

  public final MetaTextView secondText;

  public final MetaTextView thirdText;

  public ViewControlEndLoadMoreBinding(FrameLayout rootView, LottieAnimationView loadingAnimation,
      FrameLayout firstFrame, FrameLayout secondFrame, FrameLayout thirdFrame,
      LinearLayout linearContainer, MetaTextView firstText, MetaTextView secondText,
      MetaTextView thirdText) {
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.thirdFrame = thirdFrame;
    this.linearContainer = linearContainer;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  /**
   * Returns the root as a FrameLayout, matching the type bind casts it to.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewControlEndLoadMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent is required, since addView is called on it directly. With
   * false, parent only supplies layout params to the inflater.
   */
  public static ViewControlEndLoadMoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_control_end_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewControlEndLoadMoreBinding bind(View rootView) {
    int id;
    // Each step writes id before searching, so breaking out leaves id on the missing view. For
    // example, if firstText and every later view are absent, the loop stops at R.id.firstText and
    // that name ends the message. Views after the first miss are never looked up.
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
      // The linearContainer field is bound from the fourthFrame id and cast to LinearLayout. If
      // the view under that id is not a LinearLayout, the cast throws ClassCastException rather
      // than the missing-view error.
      id = R.id.fourthFrame;
      LinearLayout linearContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }
      id = R.id.firstText;
      MetaTextView firstText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }
      id = R.id.secondText;
      MetaTextView secondText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }
      id = R.id.thirdText;
      MetaTextView thirdText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }
      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new ViewControlEndLoadMoreBinding((FrameLayout) rootView, loadingAnimation, firstFrame,
          secondFrame, thirdFrame, linearContainer, firstText, secondText, thirdText);
    }
    // getResourceName turns the numeric id into its full resource name, such as package:id/entry,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
