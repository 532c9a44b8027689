/*
 * Holds typed references to the view_preference_text layout: an image, a title text, a value text
 * and a divider under a ConstraintLayout root. The inflate overloads build the tree and hand it to
 * bind, which resolves the four children in a fixed order. bind throws with the name of the first
 * one missing.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewPreferenceTextBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final AppCompatImageView iconImage;
   public final View divider;
   public final MetaTextView titleText;
   public final MetaTextView valueText;

   public ViewPreferenceTextBinding(ConstraintLayout root, AppCompatImageView iconImage, MetaTextView titleText, MetaTextView valueText, View divider) {
      this.root = root;
      this.iconImage = iconImage;
      this.titleText = titleText;
      this.valueText = valueText;
      this.divider = divider;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.root;
   }

   /**
    * The image, title, value text and divider are searched in that order, with id reassigned
    * before each. For example, if preferenceValueText is absent, the message names it and
    * preferenceDivider is never searched. The root must be a ConstraintLayout for the final cast.
    */
   public static ViewPreferenceTextBinding bind(View rootView) {
      // The same preferenceImage ID that ViewPreferenceIconBinding stores as arrowImage is stored
      // here as iconImage. Both classes require it to be an AppCompatImageView.
      int id = R.id.preferenceImage;
      AppCompatImageView iconImage = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
      if (iconImage != null) {
         id = R.id.preferenceTitle;
         MetaTextView titleText = (MetaTextView)ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = R.id.preferenceValueText;
            MetaTextView valueText = (MetaTextView)ViewBindings.findChildViewById(rootView, id);
            if (valueText != null) {
               id = R.id.preferenceDivider;
               View divider = ViewBindings.findChildViewById(rootView, id);
               if (divider != null) {
                  return new ViewPreferenceTextBinding((ConstraintLayout)rootView, iconImage, titleText, valueText, divider);
               }
            }
         }
      }

      // getResourceName converts the failing numeric ID into its readable resource name for the
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ViewPreferenceTextBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ViewPreferenceTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The root is inflated unattached so that this root, not the parent, reaches bind. When
      // attachToParent is true, parent must be non-null.
      View root = inflater.inflate(R.layout.view_preference_text, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
