/*
 * Binds the share card layout to typed references. The card has a cover image, five round photos,
 * a badge, a share icon, a rating bar, four text views, a Group and two Guidelines, all under a
 * ConstraintLayout root. inflate builds the tree and hands its root to bind. bind first takes the
 * root itself as contentLayout, then resolves sixteen children by id in a fixed order. On the
 * first absent child it throws a NullPointerException carrying that id's resource name, so every
 * field of a returned binding refers to a view found in the tree.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.MyRatingBar;
import com.talrotix.gpark.ui.view.RoundImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewSharePgcCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A ConstraintLayout Group references other views by id and applies visibility changes to them
   * together. Toggling this group therefore affects views beyond the Group object itself.
   */
  @NonNull
  public final Group groupView;

  /**
   * The two guidelines are non-drawing anchors that other views are constrained to. Moving them
   * shifts the views that reference them rather than any visible element.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView coverImage;

  /**
   * The five photos are independent fields found by five distinct ids. Code that treats them as a
   * set has to gather them itself.
   */
  @NonNull
  public final RoundImageView photoOne;

  @NonNull
  public final RoundImageView photoTwo;

  @NonNull
  public final RoundImageView photoThree;

  @NonNull
  public final RoundImageView photoFour;

  @NonNull
  public final RoundImageView photoFive;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final MyRatingBar ratingBar;

  @NonNull
  public final MetaTextView titleText;

  @NonNull
  public final MetaTextView authorText;

  @NonNull
  public final MetaTextView countText;

  @NonNull
  public final MetaTextView dateText;

  public ViewSharePgcCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Group groupView,
      @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
      @NonNull ImageView coverImage, @NonNull RoundImageView photoOne,
      @NonNull RoundImageView photoTwo, @NonNull RoundImageView photoThree,
      @NonNull RoundImageView photoFour, @NonNull RoundImageView photoFive,
      @NonNull ImageView badgeImage, @NonNull ImageView shareIcon, @NonNull MyRatingBar ratingBar,
      @NonNull MetaTextView titleText, @NonNull MetaTextView authorText,
      @NonNull MetaTextView countText, @NonNull MetaTextView dateText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.groupView = groupView;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.coverImage = coverImage;
    this.photoOne = photoOne;
    this.photoTwo = photoTwo;
    this.photoThree = photoThree;
    this.photoFour = photoFour;
    this.photoFive = photoFive;
    this.badgeImage = badgeImage;
    this.shareIcon = shareIcon;
    this.ratingBar = ratingBar;
    this.titleText = titleText;
    this.authorText = authorText;
    this.countText = countText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSharePgcCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * No attachment happens during inflation. addView runs only when attachToParent is true, which
   * requires a non-null parent.
   */
  @NonNull
  public static ViewSharePgcCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_share_pgc_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSharePgcCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run group, start and end guidelines, cover, five photos, badge, share icon, rating
    // bar, title, author, count, date. The first null leaves the block.
    missingId: {
      // This cast runs before id is ever assigned, so a root that is not a ConstraintLayout fails
      // with a ClassCastException before any lookup and never reaches the missing-view message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // This is the first assignment of id, and it comes before any break. Every path to the error
      // message therefore has an id to resolve.
      id = R.id.groupViewId;
      Group groupView = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = R.id.startGuidelineId;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.endGuidelineId;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.coverImageId;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.photoOneId;
      RoundImageView photoOne = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoOne == null) {
        break missingId;
      }

      id = R.id.photoTwoId;
      RoundImageView photoTwo = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoTwo == null) {
        break missingId;
      }

      id = R.id.photoThreeId;
      RoundImageView photoThree = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoThree == null) {
        break missingId;
      }

      id = R.id.photoFourId;
      RoundImageView photoFour = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoFour == null) {
        break missingId;
      }

      id = R.id.photoFiveId;
      RoundImageView photoFive = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoFive == null) {
        break missingId;
      }

      id = R.id.badgeImageId;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.shareIconId;
      ImageView shareIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.ratingBarId;
      MyRatingBar ratingBar = (MyRatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The title is found by the card-specific pgcTitleTextId, not a general title id.
      id = R.id.pgcTitleTextId;
      MetaTextView titleText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.authorTextId;
      MetaTextView authorText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.countTextId;
      MetaTextView countText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.dateTextId;
      MetaTextView dateText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The root is passed twice, cast as rootView and already cast as contentLayout, so both
      // fields share one instance.
      return new ViewSharePgcCardBinding((ConstraintLayout) rootView, contentLayout, groupView,
          startGuideline, endGuideline, coverImage, photoOne, photoTwo, photoThree, photoFour,
          photoFive, badgeImage, shareIcon, ratingBar, titleText, authorText, countText, dateText);
    }
    // The message reports the last id assigned. For example, if all five photos are found but
    // badgeImage is missing, badgeImageId's resource name appears and later views are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
