/*
 * Binds the view_player_layout_id_fullscreen layout by inflating it straight into a
 * caller-supplied parent. That parent then serves as the binding's root. Only one child, an
 * AspectRatioFrameLayout, is resolved.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;

import player.PlayerIdResources;
import com.talrotix.gpark.R;

public final class ViewPlayerLayoutIdFullscreenBinding implements ViewBinding {
   public final View root;
   public final AspectRatioFrameLayout playerLayout;

   public ViewPlayerLayoutIdFullscreenBinding(View root, AspectRatioFrameLayout playerLayout) {
      this.root = root;
      this.playerLayout = playerLayout;
   }

   @Override
   public View getRoot() {
      return this.root;
   }

   /**
    * rootView can be any View, because no cast is applied to it. The child is found under
    * PlayerIdResources.accountStore, and bind throws with that ID's name if it is absent.
    */
   public static ViewPlayerLayoutIdFullscreenBinding bind(View rootView) {
      int id = PlayerIdResources.accountStore;
      AspectRatioFrameLayout playerLayout = (AspectRatioFrameLayout)ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
         String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         return new ViewPlayerLayoutIdFullscreenBinding(rootView, playerLayout);
      }
   }

   /**
    * There is no overload without a parent, and a null parent is rejected by name before
    * inflation.
    */
   public static ViewPlayerLayoutIdFullscreenBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      if (parent == null) {
         throw new NullPointerException("parent");
      } else {
         int layoutId = R.layout.view_player_layout_id_fullscreen;
         // Using this inflate form with a non-null parent attaches the inflated content to parent
         // and returns parent. bind is then given parent, so the binding's root is the caller's
         // view, not a new layout root.
         inflater.inflate(layoutId, parent);
         return bind(parent);
      }
   }
}
