/*
 * Holds typed references to the twenty-four child views of the include_video_feed_widgets layout
 * and its ConstraintLayout root, so callers use fields instead of repeated id lookups. Both
 * inflate overloads build the view tree and pass it to bind, and bind can also be called on a tree
 * that is already inflated. bind looks up every child by id in a fixed order and stops at the
 * first one it cannot find, throwing an exception that names that id. Only when all are found does
 * it call the constructor, whose final fields then never change.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.ExpandableTextView;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class IncludeVideoFeedWidgetsBinding implements ViewBinding {
  /**
   * Root of the bound tree: the same object bind received, cast to ConstraintLayout, and the value
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every view field is final and non-null once a binding exists, because bind throws before
   * reaching the constructor if any lookup fails.
   */
  @NonNull
  public final AppCompatTextView textCompat;

  @NonNull
  public final AppCompatTextView textCompatTwo;

  @NonNull
  public final LottieAnimationView animationOne;

  @NonNull
  public final LottieAnimationView animationTwo;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ExpandableTextView expandableText;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final LinearLayout linearOne;

  @NonNull
  public final LinearLayout linearThree;

  @NonNull
  public final LinearLayout linearTwo;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textFour;

  /**
   * Takes views by position in the order bind passes them, which is not the field declaration
   * order. Several parameters share a type (five ImageViews, four TextViews, four LinearLayouts),
   * so two swapped arguments still compile and wire the wrong view to a field. The constructor
   * runs no checks, so a direct caller must pass real views itself.
   */
  public IncludeVideoFeedWidgetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout infoRow, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView textOne, @NonNull FrameLayout frameOne, @NonNull FrameLayout frameTwo,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull ShapeableImageView avatarImage, @NonNull ImageView imageThree,
      @NonNull ImageView imageFour, @NonNull ImageView imageFive,
      @NonNull LottieAnimationView animationOne, @NonNull LottieAnimationView animationTwo,
      @NonNull LinearLayout linearOne, @NonNull LinearLayout linearTwo,
      @NonNull LinearLayout linearThree, @NonNull ShapeableImageView shapeImage,
      @NonNull ScrollView scrollView, @NonNull TextView textTwo,
      @NonNull AppCompatTextView textCompat, @NonNull ExpandableTextView expandableText,
      @NonNull TextView textThree, @NonNull TextView textFour,
      @NonNull AppCompatTextView textCompatTwo) {
    this.rootView = rootView;
    this.infoRow = infoRow;
    this.contentLayout = contentLayout;
    this.textOne = textOne;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.avatarImage = avatarImage;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.animationOne = animationOne;
    this.animationTwo = animationTwo;
    this.linearOne = linearOne;
    this.linearTwo = linearTwo;
    this.linearThree = linearThree;
    this.shapeImage = shapeImage;
    this.scrollView = scrollView;
    this.textTwo = textTwo;
    this.textCompat = textCompat;
    this.expandableText = expandableText;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textCompatTwo = textCompatTwo;
  }

  /**
   * Meets the ViewBinding contract by returning the root stored at construction, the view a caller
   * adds to a hierarchy or sets as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not applied and the view is
   * left unattached for the caller to place.
   */
  @NonNull
  public static IncludeVideoFeedWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVideoFeedWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to the
    // parent without attaching. With attach set to true, inflate would return the parent instead
    // of the inflated root, and bind would get the wrong view.
    View root = inflater.inflate(R.layout.include_video_feed_widgets, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these ids, whether it was inflated here or is part of
   * a larger layout. The root is cast to ConstraintLayout only at the return, after all lookups,
   * so a root of another class passes every lookup and then fails with ClassCastException.
   */
  @NonNull
  public static IncludeVideoFeedWidgetsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before it searches, so after a break id names exactly the view that was
    // not found. A complete pass returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.infoRow;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id.
      LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      // Example: if infoRow is found but contentLayout is not, id still holds R.id.contentLayout
      // at the break, so the exception message ends with that entry's resource name.
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.frameOne;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = R.id.frameTwo;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = R.id.imageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.imageTwo;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.imageThree;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.imageFour;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.imageFive;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.animationOne;
      LottieAnimationView animationOne = ViewBindings.findChildViewById(rootView, id);
      if (animationOne == null) {
        break missingId;
      }

      id = R.id.animationTwo;
      LottieAnimationView animationTwo = ViewBindings.findChildViewById(rootView, id);
      if (animationTwo == null) {
        break missingId;
      }

      id = R.id.linearOne;
      LinearLayout linearOne = ViewBindings.findChildViewById(rootView, id);
      if (linearOne == null) {
        break missingId;
      }

      id = R.id.linearTwo;
      LinearLayout linearTwo = ViewBindings.findChildViewById(rootView, id);
      if (linearTwo == null) {
        break missingId;
      }

      id = R.id.linearThree;
      LinearLayout linearThree = ViewBindings.findChildViewById(rootView, id);
      if (linearThree == null) {
        break missingId;
      }

      id = R.id.shapeImage;
      ShapeableImageView shapeImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeImage == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.textCompat;
      AppCompatTextView textCompat = ViewBindings.findChildViewById(rootView, id);
      if (textCompat == null) {
        break missingId;
      }

      // The generic lookup takes its type from this local variable, so a view with this id but
      // another class fails with ClassCastException here instead of breaking out as missing.
      id = R.id.expandableText;
      ExpandableTextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.textThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.textFour;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.textCompatTwo;
      AppCompatTextView textCompatTwo = ViewBindings.findChildViewById(rootView, id);
      if (textCompatTwo == null) {
        break missingId;
      }

      // Arguments follow the constructor's positional order, which here matches the lookup order.
      // The cast of rootView is the only check on the root's type.
      return new IncludeVideoFeedWidgetsBinding((ConstraintLayout) rootView, infoRow,
          contentLayout, textOne, frameOne, frameTwo, imageOne, imageTwo, avatarImage,
          imageThree, imageFour, imageFive, animationOne, animationTwo, linearOne, linearTwo,
          linearThree, shapeImage, scrollView, textTwo, textCompat, expandableText, textThree,
          textFour, textCompatTwo);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable. It throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required child fails here, at bind time, rather than later when a
    // field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
