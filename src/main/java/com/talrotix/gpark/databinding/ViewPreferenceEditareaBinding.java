/*
 * Holds typed references to the view_preference_editarea layout: an edit text and a title under a
 * ConstraintLayout root. The inflate overloads build the tree and pass it to bind, which resolves
 * both children by ID. bind throws with the name of the first one missing.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewPreferenceEditareaBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final EditText editText;
   public final MetaTextView titleText;

   public ViewPreferenceEditareaBinding(ConstraintLayout root, EditText editText, MetaTextView titleText) {
      this.root = root;
      this.editText = editText;
      this.titleText = titleText;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.root;
   }

   /**
    * The edit text is searched before the title. If preferenceEditText is absent, id still holds
    * it, so the message names it and the title is not searched. The root must be a
    * ConstraintLayout for the final cast to succeed.
    */
   public static ViewPreferenceEditareaBinding bind(View rootView) {
      int id = R.id.preferenceEditText;
      EditText editText = (EditText)ViewBindings.findChildViewById(rootView, id);
      if (editText != null) {
         id = R.id.preferenceTitle;
         MetaTextView titleText = (MetaTextView)ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            return new ViewPreferenceEditareaBinding((ConstraintLayout)rootView, editText, titleText);
         }
      }

      // Only the first missing ID is reported, turned into its readable resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ViewPreferenceEditareaBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ViewPreferenceEditareaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The root is inflated unattached so that this root, not the parent, reaches bind. When
      // attachToParent is true, parent must be non-null.
      View root = inflater.inflate(R.layout.view_preference_editarea, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
