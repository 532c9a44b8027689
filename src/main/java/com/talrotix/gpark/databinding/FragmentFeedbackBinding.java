/*
 * Wraps the tree inflated from fragment_feedback: a ConstraintLayout root and eighteen required
 * children, among them an EditText, three EpoxyRecyclerView lists and eight MetaTextViews. inflate
 * hands the inflated tree to bind. bind looks up every child in field order and constructs the
 * binding only if all of them exist. Otherwise it throws a NullPointerException naming the first
 * id it could not find.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;

/**
 * Three fields are found under ids with a feedback prefix (contentLayout, editText and divider),
 * while the others use ids equal to their names. Renaming a field therefore never changes which id
 * bind searches for.
 */
public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final EpoxyRecyclerView epoxyListOne;

  @NonNull
  public final EpoxyRecyclerView epoxyListTwo;

  @NonNull
  public final EpoxyRecyclerView epoxyListThree;

  /**
   * The Space is required just like the visible views; if the layout drops it, bind throws.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final StatusBarPlaceHolderView statusBarPlaceholder;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final MetaTextView textOne;

  @NonNull
  public final MetaTextView textTwo;

  @NonNull
  public final MetaTextView textThree;

  @NonNull
  public final MetaTextView textFour;

  @NonNull
  public final MetaTextView textFive;

  @NonNull
  public final MetaTextView textSix;

  @NonNull
  public final MetaTextView textSeven;

  @NonNull
  public final MetaTextView textEight;

  @NonNull
  public final View divider;

  /**
   * Assigns all nineteen views without checking them; only bind ensures none is missing.
   */
  public FragmentFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText editText,
      @NonNull LoadingView loadingView, @NonNull EpoxyRecyclerView epoxyListOne,
      @NonNull EpoxyRecyclerView epoxyListTwo, @NonNull EpoxyRecyclerView epoxyListThree,
      @NonNull Space spacer, @NonNull StatusBarPlaceHolderView statusBarPlaceholder,
      @NonNull TitleBarLayout titleBar, @NonNull MetaTextView textOne,
      @NonNull MetaTextView textTwo, @NonNull MetaTextView textThree,
      @NonNull MetaTextView textFour, @NonNull MetaTextView textFive, @NonNull MetaTextView textSix,
      @NonNull MetaTextView textSeven, @NonNull MetaTextView textEight, @NonNull View divider) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.editText = editText;
    this.loadingView = loadingView;
    this.epoxyListOne = epoxyListOne;
    this.epoxyListTwo = epoxyListTwo;
    this.epoxyListThree = epoxyListThree;
    this.spacer = spacer;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.titleBar = titleBar;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the inflater never attaches. When
    // attachToParent is true, the next step attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the id that failed. For
    // example, if textFour is missing, the twelve lookups from feedbackContentLayout through
    // textThree succeed, the thirteenth breaks with id equal to R.id.textFour, and textFive
    // through feedbackDivider are never searched.
    missingId: {
      id = R.id.feedbackContentLayout;
      // findChildViewById searches below the root, not the root itself, and returns null when no
      // view has the id.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.feedbackEditText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.epoxyListOne;
      EpoxyRecyclerView epoxyListOne = ViewBindings.findChildViewById(rootView, id);
      if (epoxyListOne == null) {
        break missingId;
      }

      id = R.id.epoxyListTwo;
      EpoxyRecyclerView epoxyListTwo = ViewBindings.findChildViewById(rootView, id);
      if (epoxyListTwo == null) {
        break missingId;
      }

      id = R.id.epoxyListThree;
      EpoxyRecyclerView epoxyListThree = ViewBindings.findChildViewById(rootView, id);
      if (epoxyListThree == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.statusBarPlaceholder;
      StatusBarPlaceHolderView statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.textOne;
      MetaTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textTwo;
      MetaTextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.textThree;
      MetaTextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.textFour;
      MetaTextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.textFive;
      MetaTextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.textSix;
      MetaTextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.textSeven;
      MetaTextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.textEight;
      MetaTextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      // This is the last lookup, so passing its check means all eighteen children were found.
      id = R.id.feedbackDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even though
      // every child was found.
      return new FragmentFeedbackBinding((ConstraintLayout) rootView, contentLayout, editText,
          loadingView, epoxyListOne, epoxyListTwo, epoxyListThree, spacer, statusBarPlaceholder,
          titleBar, textOne, textTwo, textThree, textFour, textFive, textSix, textSeven, textEight,
          divider);
    }
    // Maps the failing id back to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and inflate never get a binding with
    // empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
