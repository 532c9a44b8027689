/*
 * Holds typed references to the view_pay_confirm_dialog layout: an icon, a button container, a
 * loading view and six text views under a ConstraintLayout root. inflate builds the tree and hands
 * it to bind, which resolves each of the nine children by ID. bind returns a filled binding or
 * throws, naming the first child it could not find. The field order, constructor order and lookup
 * order all differ, so each must be matched by name, not position.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewPayConfirmDialogBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final TextView cancelText;
   public final LinearLayout buttonContainer;
   public final TextView confirmText;
   public final ImageView icon;
   public final TextView messageText;
   public final MetaTextView contentText;
   public final TextView extraText;
   public final LoadingView loadingView;
   public final TextView titleText;

   /**
    * Arguments follow lookup order: icon, buttonContainer, loadingView, then titleText,
    * messageText, confirmText, cancelText, contentText and extraText. contentText is the only
    * MetaTextView and the rest of the texts are plain TextViews.
    */
   public ViewPayConfirmDialogBinding(ConstraintLayout root, ImageView icon, LinearLayout buttonContainer, LoadingView loadingView, TextView titleText, TextView messageText, TextView confirmText, TextView cancelText, MetaTextView contentText, TextView extraText) {
      this.root = root;
      this.icon = icon;
      this.buttonContainer = buttonContainer;
      this.loadingView = loadingView;
      this.titleText = titleText;
      this.messageText = messageText;
      this.confirmText = confirmText;
      this.cancelText = cancelText;
      this.contentText = contentText;
      this.extraText = extraText;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.root;
   }

   /**
    * Nine lookups are nested so that each runs only if every earlier one succeeded, and id is
    * reassigned before each. When any lookup returns null, control falls to the throw with id
    * holding that ID. For example, if payConfirmText is missing, the message names payConfirmText
    * and payCancelText, payContentText and payExtraText are never searched.
    */
   public static ViewPayConfirmDialogBinding bind(View rootView) {
      int id = R.id.payIcon;
      ImageView icon = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (icon != null) {
         id = R.id.payButtonContainer;
         LinearLayout buttonContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
         if (buttonContainer != null) {
            id = R.id.payLoadingView;
            LoadingView loadingView = (LoadingView)ViewBindings.findChildViewById(rootView, id);
            if (loadingView != null) {
               id = R.id.payTitleText;
               TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
               if (titleText != null) {
                  id = R.id.payMessageText;
                  TextView messageText = (TextView)ViewBindings.findChildViewById(rootView, id);
                  if (messageText != null) {
                     id = R.id.payConfirmText;
                     TextView confirmText = (TextView)ViewBindings.findChildViewById(rootView, id);
                     if (confirmText != null) {
                        id = R.id.payCancelText;
                        TextView cancelText = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (cancelText != null) {
                           id = R.id.payContentText;
                           // The cast here requires the view under payContentText to be a
                           // MetaTextView. A plain TextView with that ID would fail with a
                           // ClassCastException rather than the missing-view message.
                           MetaTextView contentText = (MetaTextView)ViewBindings.findChildViewById(rootView, id);
                           if (contentText != null) {
                              id = R.id.payExtraText;
                              TextView extraText = (TextView)ViewBindings.findChildViewById(rootView, id);
                              if (extraText != null) {
                                 return new ViewPayConfirmDialogBinding((ConstraintLayout)rootView, icon, buttonContainer, loadingView, titleText, messageText, confirmText, cancelText, contentText, extraText);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Only the first missing ID is reported, even if several later ones are also absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ViewPayConfirmDialogBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ViewPayConfirmDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The root is inflated unattached so that this root reaches bind. When attachToParent is
      // true, parent must be non-null.
      View root = inflater.inflate(R.layout.view_pay_confirm_dialog, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
