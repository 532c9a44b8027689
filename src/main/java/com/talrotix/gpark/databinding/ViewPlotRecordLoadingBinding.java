/*
 * Holds typed references to the view_plot_record_loading layout: two images and a progress loading
 * view under a ConstraintLayout root. The inflate overloads build the tree and pass it to bind,
 * which resolves the three children in a fixed order. bind throws with the name of the first
 * missing one.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.ProgressLoadingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewPlotRecordLoadingBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final ProgressLoadingView progressView;
   public final ImageView firstImage;
   public final ImageView secondImage;

   /**
    * The constructor takes the two images before progressView, matching lookup order rather than
    * field declaration order.
    */
   public ViewPlotRecordLoadingBinding(ConstraintLayout root, ImageView firstImage, ImageView secondImage, ProgressLoadingView progressView) {
      this.root = root;
      this.progressView = progressView;
      this.firstImage = firstImage;
      this.secondImage = secondImage;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.root;
   }

   /**
    * The first image, second image and progress view are searched in that order, with id updated
    * before each. For example, if plotSecondImage is absent, the message names it and
    * plotProgressView is not searched. A root that is not a ConstraintLayout fails at the final
    * cast.
    */
   public static ViewPlotRecordLoadingBinding bind(View rootView) {
      int id = R.id.plotFirstImage;
      ImageView firstImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (firstImage != null) {
         id = R.id.plotSecondImage;
         ImageView secondImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
         if (secondImage != null) {
            id = R.id.plotProgressView;
            ProgressLoadingView progressView = (ProgressLoadingView)ViewBindings.findChildViewById(rootView, id);
            if (progressView != null) {
               return new ViewPlotRecordLoadingBinding((ConstraintLayout)rootView, firstImage, secondImage, progressView);
            }
         }
      }

      // getResourceName converts the failing numeric ID into its readable resource name for the
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ViewPlotRecordLoadingBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ViewPlotRecordLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The root is inflated unattached so that bind receives it rather than the parent. When
      // attachToParent is true, parent must be non-null.
      View root = inflater.inflate(R.layout.view_plot_record_loading, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
