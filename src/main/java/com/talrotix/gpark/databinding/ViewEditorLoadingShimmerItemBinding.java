/*
 * Wraps the view_editor_loading_shimmer_item layout, whose ConstraintLayout root holds a
 * CarouselNoSnap and three plain views. inflate creates the tree and calls bind. bind resolves the
 * four children in order and stores them in final fields. If any child cannot be found, bind
 * throws a NullPointerException naming the first missing id, so callers never get a partly filled
 * binding.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.core.views.CarouselNoSnap;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewEditorLoadingShimmerItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CarouselNoSnap carousel;

  public final View firstView;

  public final View secondView;

  public final View thirdView;

  public ViewEditorLoadingShimmerItemBinding(ConstraintLayout rootView, CarouselNoSnap carousel,
      View firstView, View secondView, View thirdView) {
    this.rootView = rootView;
    this.carousel = carousel;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewEditorLoadingShimmerItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a null parent with attachToParent true fails at addView. Otherwise parent only
   * supplies layout params to the inflater.
   */
  public static ViewEditorLoadingShimmerItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_editor_loading_shimmer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewEditorLoadingShimmerItemBinding bind(View rootView) {
    int id;
    // Each id is written before its search, so on a break id names the missing child. For example,
    // if secondView and thirdView are both absent, the block exits at R.id.secondView and
    // thirdView is never searched.
    missingId: {
      id = R.id.carousel;
      // Only the carousel is cast to a specific type. The other three stay plain View, so their
      // declared types in the layout do not matter here.
      CarouselNoSnap carousel = (CarouselNoSnap) ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }
      id = R.id.firstView;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }
      id = R.id.secondView;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }
      id = R.id.thirdView;
      View thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewEditorLoadingShimmerItemBinding((ConstraintLayout) rootView, carousel,
          firstView, secondView, thirdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
