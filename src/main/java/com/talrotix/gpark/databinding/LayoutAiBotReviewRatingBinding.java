/*
 * Binds the layout_ai_bot_review_rating layout, exposing five ProgressBars, five MyRatingBar
 * views, two MetaTextViews and a plain View under typed fields. inflate creates the tree and
 * passes its root to bind, which looks up all thirteen children in declaration order and builds
 * the binding only when every one is present. The first missing child stops the lookups and is
 * named in a NullPointerException. The root's ConstraintLayout cast is checked only after all
 * lookups succeed.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.MyRatingBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class LayoutAiBotReviewRatingBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  /**
   * The five ProgressBars are separate fields, bound to ids pb_percent_one through pb_percent_five
   * in that order.
   */
  public final ProgressBar pbPercentOne;

  public final ProgressBar pbPercentTwo;

  public final ProgressBar pbPercentThree;

  public final ProgressBar pbPercentFour;

  public final ProgressBar pbPercentFive;

  public final MyRatingBar ratingAverage;

  /**
   * Declared as MyRatingBar like ratingAverage, so bind requires the view with id img_average_bg
   * to be a MyRatingBar, else the assignment throws ClassCastException.
   */
  public final MyRatingBar imgAverageBg;

  public final MyRatingBar imgAverageRound;

  public final MyRatingBar imgAverageBor;

  public final MyRatingBar imgAverage;

  public final MetaTextView tvAverage;

  public final MetaTextView tvRating;

  /**
   * Holds the view with id view_rating_line, not view_line.
   */
  public final View viewLine;

  public LayoutAiBotReviewRatingBinding(ConstraintLayout rootView, ProgressBar pbPercentOne,
      ProgressBar pbPercentTwo, ProgressBar pbPercentThree, ProgressBar pbPercentFour,
      ProgressBar pbPercentFive, MyRatingBar ratingAverage, MyRatingBar imgAverageBg,
      MyRatingBar imgAverageRound, MyRatingBar imgAverageBor, MyRatingBar imgAverage,
      MetaTextView tvAverage, MetaTextView tvRating, View viewLine) {
    this.rootView = rootView;
    this.pbPercentOne = pbPercentOne;
    this.pbPercentTwo = pbPercentTwo;
    this.pbPercentThree = pbPercentThree;
    this.pbPercentFour = pbPercentFour;
    this.pbPercentFive = pbPercentFive;
    this.ratingAverage = ratingAverage;
    this.imgAverageBg = imgAverageBg;
    this.imgAverageRound = imgAverageRound;
    this.imgAverageBor = imgAverageBor;
    this.imgAverage = imgAverage;
    this.tvAverage = tvAverage;
    this.tvRating = tvRating;
    this.viewLine = viewLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  public static LayoutAiBotReviewRatingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAiBotReviewRatingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent contributes layout params only; attaching happens below when asked, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_ai_bot_review_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutAiBotReviewRatingBinding bind(View rootView) {
    int id;
    // id is overwritten before each of the thirteen lookups, so on a break it holds the id that
    // returned null; e.g. if img_average_round is absent, the seven lookups before it succeed and
    // the message names img_average_round.
    missingId: {
      id = R.id.pb_percent_one;
      ProgressBar pbPercentOne = ViewBindings.findChildViewById(rootView, id);
      if (pbPercentOne == null) {
        break missingId;
      }
      id = R.id.pb_percent_two;
      ProgressBar pbPercentTwo = ViewBindings.findChildViewById(rootView, id);
      if (pbPercentTwo == null) {
        break missingId;
      }
      id = R.id.pb_percent_three;
      ProgressBar pbPercentThree = ViewBindings.findChildViewById(rootView, id);
      if (pbPercentThree == null) {
        break missingId;
      }
      id = R.id.pb_percent_four;
      ProgressBar pbPercentFour = ViewBindings.findChildViewById(rootView, id);
      if (pbPercentFour == null) {
        break missingId;
      }
      id = R.id.pb_percent_five;
      ProgressBar pbPercentFive = ViewBindings.findChildViewById(rootView, id);
      if (pbPercentFive == null) {
        break missingId;
      }
      id = R.id.rating_average;
      MyRatingBar ratingAverage = ViewBindings.findChildViewById(rootView, id);
      if (ratingAverage == null) {
        break missingId;
      }
      id = R.id.img_average_bg;
      MyRatingBar imgAverageBg = ViewBindings.findChildViewById(rootView, id);
      if (imgAverageBg == null) {
        break missingId;
      }
      id = R.id.img_average_round;
      MyRatingBar imgAverageRound = ViewBindings.findChildViewById(rootView, id);
      if (imgAverageRound == null) {
        break missingId;
      }
      id = R.id.img_average_bor;
      MyRatingBar imgAverageBor = ViewBindings.findChildViewById(rootView, id);
      if (imgAverageBor == null) {
        break missingId;
      }
      id = R.id.img_average;
      MyRatingBar imgAverage = ViewBindings.findChildViewById(rootView, id);
      if (imgAverage == null) {
        break missingId;
      }
      id = R.id.tv_average;
      MetaTextView tvAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvAverage == null) {
        break missingId;
      }
      id = R.id.tv_rating;
      MetaTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }
      id = R.id.view_rating_line;
      // A view of any class satisfies this lookup, since the target type is View.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Every argument is non-null here; the cast of rootView can still fail if the layout root is
      // not a ConstraintLayout.
      return new LayoutAiBotReviewRatingBinding((ConstraintLayout) rootView, pbPercentOne,
          pbPercentTwo, pbPercentThree, pbPercentFour, pbPercentFive, ratingAverage, imgAverageBg,
          imgAverageRound, imgAverageBor, imgAverage, tvAverage, tvRating, viewLine);
    }
    // Looked up from the root's resources, which map the numeric id back to its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
