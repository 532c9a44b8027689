/*
 * Holds typed references to the view_motion_publish_scene layout, whose root is a MotionLayout
 * holding an image, a shadow container, a spacer, two text views and a divider. inflate builds the
 * tree and hands it to bind, which resolves each child by ID in a fixed order. bind throws with
 * the name of the first missing one.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.lihang.ShadowLayout;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewMotionPublishSceneBinding implements ViewBinding {
   public final MotionLayout root;
   public final ImageView imageView;
   public final View divider;
   public final MotionLayout motionLayout;
   public final MetaTextView primaryText;
   public final ShadowLayout shadowLayout;
   public final Space space;
   public final MetaTextView secondaryText;

   /**
    * Arguments arrive in lookup order (image, root-as-motionLayout, shadow layout, space, the two
    * texts, divider), not field order.
    */
   public ViewMotionPublishSceneBinding(MotionLayout root, ImageView imageView, MotionLayout motionLayout, ShadowLayout shadowLayout, Space space, MetaTextView primaryText, MetaTextView secondaryText, View divider) {
      this.root = root;
      this.imageView = imageView;
      this.motionLayout = motionLayout;
      this.shadowLayout = shadowLayout;
      this.space = space;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
      this.divider = divider;
   }

   @Override
   public MotionLayout getRoot() {
      return this.root;
   }

   /**
    * Six children are searched one after another, and id always holds the ID of the lookup that
    * failed when the chain falls through. For example, a missing publishSpace yields a message
    * naming publishSpace, and the two text views are not searched.
    */
   public static ViewMotionPublishSceneBinding bind(View rootView) {
      int id = R.id.publishImage;
      ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (imageView != null) {
         // motionLayout is not a child lookup but the root itself cast to MotionLayout. The
         // binding therefore stores the same object in root and motionLayout, and a root of any
         // other type fails here with a ClassCastException.
         MotionLayout motionLayout = (MotionLayout)rootView;
         id = R.id.publishShadowLayout;
         ShadowLayout shadowLayout = (ShadowLayout)ViewBindings.findChildViewById(rootView, id);
         if (shadowLayout != null) {
            id = R.id.publishSpace;
            Space space = (Space)ViewBindings.findChildViewById(rootView, id);
            if (space != null) {
               id = R.id.publishPrimaryText;
               MetaTextView primaryText = (MetaTextView)ViewBindings.findChildViewById(rootView, id);
               if (primaryText != null) {
                  id = R.id.publishSecondaryText;
                  MetaTextView secondaryText = (MetaTextView)ViewBindings.findChildViewById(rootView, id);
                  if (secondaryText != null) {
                     id = R.id.publishDivider;
                     // The divider is kept as a plain View, so any view type with this ID
                     // satisfies the lookup.
                     View divider = ViewBindings.findChildViewById(rootView, id);
                     if (divider != null) {
                        return new ViewMotionPublishSceneBinding((MotionLayout)rootView, imageView, motionLayout, shadowLayout, space, primaryText, secondaryText, divider);
                     }
                  }
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ViewMotionPublishSceneBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ViewMotionPublishSceneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflation never attaches directly, so the returned view is the layout root. Attaching to
      // parent happens only when asked, and then parent must be non-null.
      View root = inflater.inflate(R.layout.view_motion_publish_scene, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
