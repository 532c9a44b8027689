/*
 * Binds the adapter_post_reply_v2 layout: a ConstraintLayout root with an avatar, two action
 * ImageViews, three MetaTextViews and one untyped View. inflate produces the tree and passes it to
 * bind, which finds the seven children once by id and throws if any is missing, leaving the fields
 * for direct use.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterPostReplyV2Binding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final ShapeableImageView ivAvatar;

  public final ImageView ivActionPrimary;

  public final ImageView ivActionSecondary;

  public final MetaTextView tvItemPrimary;

  public final MetaTextView tvContent;

  public final MetaTextView tvItemSecondary;

  /**
   * Typed only as View, so bind accepts any view class under this id.
   */
  public final View viewItemPrimary;

  /**
   * Assigns references without checks; bind is what ensures each one is non-null.
   */
  public AdapterPostReplyV2Binding(ConstraintLayout rootView, ShapeableImageView ivAvatar,
      ImageView ivActionPrimary, ImageView ivActionSecondary, MetaTextView tvItemPrimary, MetaTextView tvContent,
      MetaTextView tvItemSecondary, View viewItemPrimary) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivActionPrimary = ivActionPrimary;
    this.ivActionSecondary = ivActionSecondary;
    this.tvItemPrimary = tvItemPrimary;
    this.tvContent = tvContent;
    this.tvItemSecondary = tvItemSecondary;
    this.viewItemPrimary = viewItemPrimary;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdapterPostReplyV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent is non-null whenever attachToParent is true, as addView is called on it.
   */
  public static AdapterPostReplyV2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_post_reply_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven lookups run in constructor order; the first null stops the rest and the root is never
   * cast in that case.
   */
  public static AdapterPostReplyV2Binding bind(View rootView) {
    int id;
    // id is set before every lookup, so after a break it names the absent child; with tvContent
    // missing, five lookups run and the message names tvContent.
    missingId: {
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar;
      // ClassCastException, not a null return, results if the view under this id is not a
      // ShapeableImageView.
      ivAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivActionPrimary;
      ImageView ivActionPrimary;
      ivActionPrimary = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivActionPrimary == null) {
        break missingId;
      }

      id = R.id.ivActionSecondary;
      ImageView ivActionSecondary;
      ivActionSecondary = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivActionSecondary == null) {
        break missingId;
      }

      id = R.id.tvItemPrimary;
      MetaTextView tvItemPrimary;
      tvItemPrimary = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrimary == null) {
        break missingId;
      }

      id = R.id.tvContent;
      MetaTextView tvContent;
      tvContent = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvItemSecondary;
      MetaTextView tvItemSecondary;
      tvItemSecondary = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemSecondary == null) {
        break missingId;
      }

      id = R.id.viewItemPrimary;
      View viewItemPrimary;
      // No cast applies because the field is a plain View.
      viewItemPrimary = ViewBindings.findChildViewById(rootView, id);
      if (viewItemPrimary == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout top is not a ConstraintLayout.
      return new AdapterPostReplyV2Binding((ConstraintLayout) rootView, ivAvatar, ivActionPrimary,
          ivActionSecondary, tvItemPrimary, tvContent, tvItemSecondary, viewItemPrimary);
    }
    // The missing id is reported by its resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
