/*
 * Binds the adapter_recommend_video_list_item layout to thirteen typed fields covering a nested
 * container, a frame, two ShapeableImageViews, two ImageViews, two TextViews, a MetaTextView and
 * two plain Views. bind looks up eleven children by id in a fixed order and stops at the first
 * absent one, reporting it through a NullPointerException. The root is cast to ConstraintLayout
 * twice, once for rootView and once for infoLayout, so both fields point at one view object and a
 * change made through either shows in the other.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterRecommendVideoListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by the container id beneath the root, so it is a separate view from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final ImageView secondImage;

  /**
   * Not looked up by id; bind fills it with the root view, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final MetaTextView metaText;

  @NonNull
  public final View videoDivider;

  @NonNull
  public final View footer;

  /**
   * Parameters follow the field order; infoLayout sits between secondImage and title, so a caller
   * building this directly must pass the root view there.
   */
  public AdapterRecommendVideoListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout frame,
      @NonNull ShapeableImageView cover, @NonNull ShapeableImageView image,
      @NonNull ImageView videoIcon, @NonNull ImageView secondImage,
      @NonNull ConstraintLayout infoLayout, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull MetaTextView metaText, @NonNull View videoDivider, @NonNull View footer) {
    this.rootView = rootView;
    this.container = container;
    this.frame = frame;
    this.cover = cover;
    this.image = image;
    this.videoIcon = videoIcon;
    this.secondImage = secondImage;
    this.infoLayout = infoLayout;
    this.title = title;
    this.subtitle = subtitle;
    this.metaText = metaText;
    this.videoDivider = videoDivider;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRecommendVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRecommendVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this item's root rather than parent, which the casts
    // in bind depend on.
    View root = inflater.inflate(R.layout.adapter_recommend_video_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRecommendVideoListItemBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups share one id variable, assigned just before each search; when one returns
    // null the break skips the rest and id names that view, e.g. a layout lacking footer but
    // holding the other ten throws with footer's name.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // cover and image are both ShapeableImageView; findChildViewById returns whatever type the
      // target expects, so a view of another class under either id fails with ClassCastException
      // at this assignment.
      id = R.id.cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.videoIcon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.metaText;
      MetaTextView metaText = ViewBindings.findChildViewById(rootView, id);
      if (metaText == null) {
        break missingId;
      }

      id = R.id.videoDivider;
      View videoDivider = ViewBindings.findChildViewById(rootView, id);
      if (videoDivider == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root layout itself also serves as the info layout.
      return new AdapterRecommendVideoListItemBinding((ConstraintLayout) rootView, container, frame,
          cover, image, videoIcon, secondImage, (ConstraintLayout) rootView, title, subtitle,
          metaText, videoDivider, footer);
    }
    // Reached only through a break; the resource name gives the message a readable
    // package:type/entry form instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
