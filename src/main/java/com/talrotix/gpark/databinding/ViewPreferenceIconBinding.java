/*
 * Holds typed references to the view_preference_icon layout: a shaped icon, a second image stored
 * as arrowImage, a title and a divider under a ConstraintLayout root. inflate builds the tree and
 * passes it to bind, which resolves the four children in a fixed order. bind throws with the name
 * of the first one missing.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewPreferenceIconBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final AppCompatImageView arrowImage;
   public final View divider;
   public final ShapeableImageView iconImage;
   public final MetaTextView titleText;

   /**
    * Arguments follow lookup order (iconImage, arrowImage, titleText, divider), which differs from
    * field declaration order.
    */
   public ViewPreferenceIconBinding(ConstraintLayout root, ShapeableImageView iconImage, AppCompatImageView arrowImage, MetaTextView titleText, View divider) {
      this.root = root;
      this.iconImage = iconImage;
      this.arrowImage = arrowImage;
      this.titleText = titleText;
      this.divider = divider;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.root;
   }

   /**
    * The four lookups run in the order icon, image, title, divider, with id reassigned before
    * each. For example, a missing preferenceTitle produces a message naming it, and the divider is
    * not searched. A root that is not a ConstraintLayout fails at the final cast.
    */
   public static ViewPreferenceIconBinding bind(View rootView) {
      int id = R.id.preferenceIconImage;
      ShapeableImageView iconImage = (ShapeableImageView)ViewBindings.findChildViewById(rootView, id);
      if (iconImage != null) {
         // The view with ID preferenceImage is bound here as arrowImage and must be an
         // AppCompatImageView. ViewPreferenceTextBinding binds the same ID to its iconImage field.
         id = R.id.preferenceImage;
         AppCompatImageView arrowImage = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
         if (arrowImage != null) {
            id = R.id.preferenceTitle;
            MetaTextView titleText = (MetaTextView)ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
               id = R.id.preferenceDivider;
               // The divider is kept as a plain View, so any view type with this ID satisfies the
               // lookup.
               View divider = ViewBindings.findChildViewById(rootView, id);
               if (divider != null) {
                  return new ViewPreferenceIconBinding((ConstraintLayout)rootView, iconImage, arrowImage, titleText, divider);
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ViewPreferenceIconBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ViewPreferenceIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The root is inflated unattached so that bind receives it. When attachToParent is true,
      // parent must be non-null.
      View root = inflater.inflate(R.layout.view_preference_icon, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
