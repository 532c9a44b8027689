/*
 * Wraps the view_online_friend_header layout, whose root is itself a RecyclerView. It exposes that
 * view twice, as root and as recyclerView. bind does no child lookups, so it cannot fail on a
 * missing ID.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ViewOnlineFriendHeaderBinding implements ViewBinding {
   public final RecyclerView root;
   public final RecyclerView recyclerView;

   public ViewOnlineFriendHeaderBinding(RecyclerView root, RecyclerView recyclerView) {
      this.root = root;
      this.recyclerView = recyclerView;
   }

   @Override
   public RecyclerView getRoot() {
      return this.root;
   }

   /**
    * A null root is rejected by name before the cast. A non-null root that is not a RecyclerView
    * fails at the cast with a ClassCastException.
    */
   public static ViewOnlineFriendHeaderBinding bind(View rootView) {
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         RecyclerView recyclerView = (RecyclerView)rootView;
         // The same object is passed for both fields, so root and recyclerView always refer to one
         // view.
         return new ViewOnlineFriendHeaderBinding(recyclerView, recyclerView);
      }
   }

   public static ViewOnlineFriendHeaderBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ViewOnlineFriendHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The root is inflated unattached so that this root, not the parent, reaches bind. When
      // attachToParent is true, parent must be non-null.
      View root = inflater.inflate(R.layout.view_online_friend_header, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
