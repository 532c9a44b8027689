/*
 * Holds typed references to the view_online_friend_list layout: a shaped avatar image and a name
 * text under a ConstraintLayout root. The inflate overloads build the tree and pass it to bind.
 * bind resolves both children by ID or throws, naming the missing one.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewOnlineFriendListBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final ShapeableImageView avatar;
   public final MetaTextView nameText;

   public ViewOnlineFriendListBinding(ConstraintLayout root, ShapeableImageView avatar, MetaTextView nameText) {
      this.root = root;
      this.avatar = avatar;
      this.nameText = nameText;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.root;
   }

   /**
    * The avatar is looked up first and the name text second. If the avatar is absent, id still
    * holds friendAvatar, so the message names it and the name text is never searched. The root
    * must be a ConstraintLayout for the final cast to succeed.
    */
   public static ViewOnlineFriendListBinding bind(View rootView) {
      int id = R.id.friendAvatar;
      ShapeableImageView avatar = (ShapeableImageView)ViewBindings.findChildViewById(rootView, id);
      if (avatar != null) {
         id = R.id.friendNameText;
         MetaTextView nameText = (MetaTextView)ViewBindings.findChildViewById(rootView, id);
         if (nameText != null) {
            return new ViewOnlineFriendListBinding((ConstraintLayout)rootView, avatar, nameText);
         }
      }

      // getResourceName converts the failing numeric ID into its readable resource name for the
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ViewOnlineFriendListBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ViewOnlineFriendListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The root is inflated unattached so that bind receives this root rather than the parent.
      // When attachToParent is true, parent must be non-null.
      View root = inflater.inflate(R.layout.view_online_friend_list, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
