/*
 * Wraps the view tree inflated from the fragment_editor_home_v3 layout and exposes its 29 child
 * views as typed final fields next to the root ConstraintLayout. Callers either use inflate, which
 * inflates the layout and passes the result to bind, or call bind directly on a tree they already
 * have. bind resolves every child id in the order the fields are declared and builds the binding
 * only when all of them are found. Otherwise it throws a NullPointerException naming the first id
 * that was missing. Once built, the binding holds no other state and its fields are never
 * reassigned.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.lihang.ShadowLayout;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.VerticalCoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; each of the 30 fields
 * is assigned exactly once, in the constructor.
 */
public final class FragmentEditorHomeV3Binding implements ViewBinding {
  /**
   * Root of the tree, filled by bind by casting the view it was given, so a root of any other type
   * fails with ClassCastException rather than producing a binding.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VerticalCoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout centerFrame;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final FragmentContainerView secondFragmentContainer;

  /**
   * A Guideline draws nothing, yet it is looked up and required like every other child, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final ImageView iconSix;

  @NonNull
  public final ImageView iconSeven;

  @NonNull
  public final ImageView iconEight;

  @NonNull
  public final LinearLayout startLinearLayout;

  @NonNull
  public final LinearLayout endLinearLayout;

  @NonNull
  public final ConstraintLayout constraintFooter;

  @NonNull
  public final EpoxyRecyclerView epoxyList;

  @NonNull
  public final ShadowLayout shadowTop;

  @NonNull
  public final ShadowLayout shadowBottom;

  @NonNull
  public final MetaTextView textTitle;

  @NonNull
  public final MetaTextView textSubtitle;

  @NonNull
  public final MetaTextView textAction;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerBottom;

  /**
   * Stores the 30 views exactly as passed, with no checks; the non-null guarantee comes only from
   * bind, so code calling this constructor directly must supply real views itself.
   */
  public FragmentEditorHomeV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull VerticalCoordinatorLayout coordinatorLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull FragmentContainerView fragmentContainer,
      @NonNull FrameLayout leftFrame, @NonNull FrameLayout centerFrame,
      @NonNull FrameLayout rightFrame, @NonNull LinearLayout bottomBar,
      @NonNull FragmentContainerView secondFragmentContainer, @NonNull Guideline guideline,
      @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull ImageView iconThree,
      @NonNull ImageView iconFour, @NonNull ImageView iconFive, @NonNull ImageView iconSix,
      @NonNull ImageView iconSeven, @NonNull ImageView iconEight,
      @NonNull LinearLayout startLinearLayout, @NonNull LinearLayout endLinearLayout,
      @NonNull ConstraintLayout constraintFooter, @NonNull EpoxyRecyclerView epoxyList,
      @NonNull ShadowLayout shadowTop, @NonNull ShadowLayout shadowBottom,
      @NonNull MetaTextView textTitle, @NonNull MetaTextView textSubtitle,
      @NonNull MetaTextView textAction, @NonNull View dividerTop, @NonNull View dividerMiddle,
      @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.contentLayout = contentLayout;
    this.fragmentContainer = fragmentContainer;
    this.leftFrame = leftFrame;
    this.centerFrame = centerFrame;
    this.rightFrame = rightFrame;
    this.bottomBar = bottomBar;
    this.secondFragmentContainer = secondFragmentContainer;
    this.guideline = guideline;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.iconEight = iconEight;
    this.startLinearLayout = startLinearLayout;
    this.endLinearLayout = endLinearLayout;
    this.constraintFooter = constraintFooter;
    this.epoxyList = epoxyList;
    this.shadowTop = shadowTop;
    this.shadowBottom = shadowBottom;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textAction = textAction;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.dividerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the inflater has nothing to build the
   * root's layout params from, and the root is returned detached.
   */
  @NonNull
  public static FragmentEditorHomeV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is called
   * with no null check and would throw NullPointerException.
   */
  @NonNull
  public static FragmentEditorHomeV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params for the root, while
    // false keeps the inflater from attaching; attaching happens separately just below.
    View root = inflater.inflate(R.layout.fragment_editor_home_v3, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the inflated root as the view handed to bind;
      // letting the inflater attach would make it return the parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in field order and stops at the first one not found; on success the root
   * is cast and all 29 views are handed to the constructor.
   */
  @NonNull
  public static FragmentEditorHomeV3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block lets any failed lookup jump past the return straight to the error code.
    // Because id is set before each lookup, after a break it holds exactly the id that failed. For
    // example, if iconOne is absent, the nine checks from coordinatorLayout through guideline
    // pass, id is left at R.id.iconOne, and none of the later views are searched.
    missingId: {
      id = R.id.coordinatorLayout;
      // findChildViewById searches the views below rootView, not rootView itself, and gives null
      // when nothing has the id, which is what each null check tests.
      VerticalCoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.leftFrame;
      FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = R.id.centerFrame;
      FrameLayout centerFrame = ViewBindings.findChildViewById(rootView, id);
      if (centerFrame == null) {
        break missingId;
      }

      id = R.id.rightFrame;
      FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.secondFragmentContainer;
      FragmentContainerView secondFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondFragmentContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iconOne;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.iconTwo;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.iconThree;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.iconFour;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.iconFive;
      ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = R.id.iconSix;
      ImageView iconSix = ViewBindings.findChildViewById(rootView, id);
      if (iconSix == null) {
        break missingId;
      }

      id = R.id.iconSeven;
      ImageView iconSeven = ViewBindings.findChildViewById(rootView, id);
      if (iconSeven == null) {
        break missingId;
      }

      id = R.id.iconEight;
      ImageView iconEight = ViewBindings.findChildViewById(rootView, id);
      if (iconEight == null) {
        break missingId;
      }

      id = R.id.startLinearLayout;
      LinearLayout startLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLinearLayout == null) {
        break missingId;
      }

      id = R.id.endLinearLayout;
      LinearLayout endLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLinearLayout == null) {
        break missingId;
      }

      id = R.id.constraintFooter;
      ConstraintLayout constraintFooter = ViewBindings.findChildViewById(rootView, id);
      if (constraintFooter == null) {
        break missingId;
      }

      id = R.id.epoxyList;
      EpoxyRecyclerView epoxyList = ViewBindings.findChildViewById(rootView, id);
      if (epoxyList == null) {
        break missingId;
      }

      id = R.id.shadowTop;
      ShadowLayout shadowTop = ViewBindings.findChildViewById(rootView, id);
      if (shadowTop == null) {
        break missingId;
      }

      id = R.id.shadowBottom;
      ShadowLayout shadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (shadowBottom == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MetaTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      MetaTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textAction;
      MetaTextView textAction = ViewBindings.findChildViewById(rootView, id);
      if (textAction == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.dividerMiddle;
      View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddle == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned non-null; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentEditorHomeV3Binding((ConstraintLayout) rootView, coordinatorLayout,
          contentLayout, fragmentContainer, leftFrame, centerFrame, rightFrame, bottomBar,
          secondFragmentContainer, guideline, iconOne, iconTwo, iconThree, iconFour, iconFive,
          iconSix, iconSeven, iconEight, startLinearLayout, endLinearLayout, constraintFooter,
          epoxyList, shadowTop, shadowBottom, textTitle, textSubtitle, textAction, dividerTop,
          dividerMiddle, dividerBottom);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // ends in something like id/iconOne rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers of bind and inflate never receive a partly filled binding with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
