/*
 * Holds typed references to the views of the view_mgs_user layout: a check box, an image, a text
 * view and two inner constraint layouts under a ConstraintLayout root. The inflate overloads build
 * the view tree and pass it to bind. bind looks up each required child by ID and either returns a
 * filled binding or throws, naming the first ID it could not find.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewMgsUserBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final CheckBox checkBox;
   public final ConstraintLayout contentLayout;
   public final AppCompatImageView imageView;
   public final ConstraintLayout layout;
   public final MetaTextView textView;

   /**
    * The parameter order differs from the field order, because layout comes before imageView and
    * contentLayout. Direct callers must follow this parameter list.
    */
   public ViewMgsUserBinding(ConstraintLayout root, CheckBox checkBox, ConstraintLayout layout, AppCompatImageView imageView, ConstraintLayout contentLayout, MetaTextView textView) {
      this.root = root;
      this.checkBox = checkBox;
      this.layout = layout;
      this.imageView = imageView;
      this.contentLayout = contentLayout;
      this.textView = textView;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.root;
   }

   /**
    * Lookups run in a fixed order and stop at the first absent child. id is reassigned before each
    * lookup, so it holds the failing ID when control falls through to the throw. For example, if
    * mgsCheckBox is found but mgsLayout is not, the message names mgsLayout and mgsImage is never
    * searched. The root must be a ConstraintLayout, or the cast at construction fails.
    */
   public static ViewMgsUserBinding bind(View rootView) {
      int id = R.id.mgsCheckBox;
      CheckBox checkBox = (CheckBox)ViewBindings.findChildViewById(rootView, id);
      if (checkBox != null) {
         id = R.id.mgsLayout;
         ConstraintLayout layout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
         if (layout != null) {
            id = R.id.mgsImage;
            AppCompatImageView imageView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
               id = R.id.mgsContentLayout;
               ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
               if (contentLayout != null) {
                  id = R.id.mgsText;
                  MetaTextView textView = (MetaTextView)ViewBindings.findChildViewById(rootView, id);
                  if (textView != null) {
                     return new ViewMgsUserBinding((ConstraintLayout)rootView, checkBox, layout, imageView, contentLayout, textView);
                  }
               }
            }
         }
      }

      // getResourceName turns the numeric ID into its readable package:type/entry name for the
      // exception text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ViewMgsUserBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ViewMgsUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false still lets the parent supply layout params, but returns
      // the inflated root rather than the parent, which is what bind needs. Attaching is done
      // separately below.
      View root = inflater.inflate(R.layout.view_mgs_user, parent, false);
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
