/*
 * Binds the adapter_post_comment_v2 layout: a ConstraintLayout root with a Guideline, an avatar
 * image, four plain ImageViews, five MetaTextViews and four untyped Views. The static inflate
 * overloads create the tree and hand it to bind; bind searches for all fifteen children by id, in
 * the order the constructor takes them, and builds the binding only when every one is present.
 * Afterwards the public final fields give direct access, so no lookup is repeated while the
 * binding is kept.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterPostCommentV2Binding implements ViewBinding {

  public final ConstraintLayout rootView;

  /**
   * A Guideline is a layout helper that does not draw; it is still required, so a layout without
   * it fails bind.
   */
  public final Guideline guideline;

  public final ShapeableImageView ivAvatar;

  public final ImageView ivCommentPrimary;

  public final ImageView ivCommentSecondary;

  public final ImageView ivActionPrimary;

  public final ImageView ivActionSecondary;

  public final MetaTextView tvItemPrimary;

  public final MetaTextView tvCommentPrimary;

  public final MetaTextView tvContent;

  public final MetaTextView tvCommentSecondary;

  public final MetaTextView tvItemSecondary;

  /**
   * viewItemPrimary and the three viewComment fields are kept as plain View, so bind applies no
   * cast and accepts any view type under these ids.
   */
  public final View viewItemPrimary;

  public final View viewCommentPrimary;

  public final View viewCommentSecondary;

  public final View viewCommentTertiary;

  /**
   * Stores the references as given without checks; bind is the path that guarantees none is null.
   */
  public AdapterPostCommentV2Binding(ConstraintLayout rootView, Guideline guideline,
      ShapeableImageView ivAvatar, ImageView ivCommentPrimary, ImageView ivCommentSecondary, ImageView ivActionPrimary,
      ImageView ivActionSecondary, MetaTextView tvItemPrimary, MetaTextView tvCommentPrimary, MetaTextView tvContent,
      MetaTextView tvCommentSecondary, MetaTextView tvItemSecondary, View viewItemPrimary, View viewCommentPrimary,
      View viewCommentSecondary, View viewCommentTertiary) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivAvatar = ivAvatar;
    this.ivCommentPrimary = ivCommentPrimary;
    this.ivCommentSecondary = ivCommentSecondary;
    this.ivActionPrimary = ivActionPrimary;
    this.ivActionSecondary = ivActionSecondary;
    this.tvItemPrimary = tvItemPrimary;
    this.tvCommentPrimary = tvCommentPrimary;
    this.tvContent = tvContent;
    this.tvCommentSecondary = tvCommentSecondary;
    this.tvItemSecondary = tvItemSecondary;
    this.viewItemPrimary = viewItemPrimary;
    this.viewCommentPrimary = viewCommentPrimary;
    this.viewCommentSecondary = viewCommentSecondary;
    this.viewCommentTertiary = viewCommentTertiary;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  public static AdapterPostCommentV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and, only when attachToParent is true, adds the root to parent, which must
   * then be non-null.
   */
  public static AdapterPostCommentV2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_post_comment_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fifteen lookups run one after another; the first one that returns null stops the rest.
   */
  public static AdapterPostCommentV2Binding bind(View rootView) {
    int id;
    // The label block exits early on a miss while id keeps the id just searched, e.g. missing
    // tvContent leaves id as R.id.tvContent after nine lookups.
    missingId: {
      id = R.id.guideline;
      Guideline guideline;
      guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar;
      // A ShapeableImageView is expected here; a plain ImageView with this id would fail the cast.
      ivAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCommentPrimary;
      ImageView ivCommentPrimary;
      ivCommentPrimary = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCommentPrimary == null) {
        break missingId;
      }

      id = R.id.ivCommentSecondary;
      ImageView ivCommentSecondary;
      ivCommentSecondary = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCommentSecondary == null) {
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

      id = R.id.tvCommentPrimary;
      MetaTextView tvCommentPrimary;
      tvCommentPrimary = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommentPrimary == null) {
        break missingId;
      }

      id = R.id.tvContent;
      MetaTextView tvContent;
      tvContent = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCommentSecondary;
      MetaTextView tvCommentSecondary;
      tvCommentSecondary = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommentSecondary == null) {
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
      // No cast is needed here because the field type is View.
      viewItemPrimary = ViewBindings.findChildViewById(rootView, id);
      if (viewItemPrimary == null) {
        break missingId;
      }

      id = R.id.viewCommentPrimary;
      View viewCommentPrimary;
      viewCommentPrimary = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentPrimary == null) {
        break missingId;
      }

      id = R.id.viewCommentSecondary;
      View viewCommentSecondary;
      viewCommentSecondary = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentSecondary == null) {
        break missingId;
      }

      id = R.id.viewCommentTertiary;
      View viewCommentTertiary;
      viewCommentTertiary = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentTertiary == null) {
        break missingId;
      }

      // Reached only when all fifteen are non-null; the root cast to ConstraintLayout throws
      // ClassCastException for any other root type.
      return new AdapterPostCommentV2Binding((ConstraintLayout) rootView, guideline, ivAvatar,
          ivCommentPrimary, ivCommentSecondary, ivActionPrimary, ivActionSecondary, tvItemPrimary, tvCommentPrimary,
          tvContent, tvCommentSecondary, tvItemSecondary, viewItemPrimary, viewCommentPrimary, viewCommentSecondary,
          viewCommentTertiary);
    }
    // getResourceName gives the full package:type/entry form of the id, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
