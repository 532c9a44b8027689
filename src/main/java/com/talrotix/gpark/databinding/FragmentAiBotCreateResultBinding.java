/*
 * Holds typed references to the views of the fragment_ai_bot_create_result layout, so callers can
 * reach each child without looking it up themselves. Callers either inflate the layout through one
 * of the two inflate methods or pass an already inflated tree to bind. Both paths end in bind,
 * which finds sixteen children by ID and passes them, with the root, to the constructor. If any
 * child is absent, bind throws instead of returning a partly filled object, so every field of a
 * returned instance refers to a real view. The object keeps no other state and does no work after
 * construction.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentAiBotCreateResultBinding implements ViewBinding {
  /**
   * The top view of the layout. It is the same object passed to bind, cast there to
   * ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LottieAnimationView animationLoading;

  @NonNull
  public final ConstraintLayout layoutBottom;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of the views it
   * references in the layout.
   */
  @NonNull
  public final Group groupResult;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final StatusBarPlaceHolderView statusBarPlaceholder;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerBottom;

  /**
   * Only stores its arguments and checks none of them. The non-null guarantee comes from bind,
   * which both inflate methods go through.
   */
  public FragmentAiBotCreateResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCover, @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout layoutContent, @NonNull ImageView ivEmpty,
      @NonNull ViewPager2 viewPager, @NonNull LottieAnimationView animationLoading,
      @NonNull ConstraintLayout layoutBottom, @NonNull Group groupResult,
      @NonNull RecyclerView recyclerList, @NonNull StatusBarPlaceHolderView statusBarPlaceholder,
      @NonNull TextView textTitle, @NonNull TextView subtitleText, @NonNull TextView actionText,
      @NonNull View dividerTop, @NonNull View dividerMiddle, @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivIcon = ivIcon;
    this.layoutContent = layoutContent;
    this.ivEmpty = ivEmpty;
    this.viewPager = viewPager;
    this.animationLoading = animationLoading;
    this.layoutBottom = layoutBottom;
    this.groupResult = groupResult;
    this.recyclerList = recyclerList;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.textTitle = textTitle;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.dividerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static FragmentAiBotCreateResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiBotCreateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for that parent from the
    // XML attributes, while the addView below does the attaching. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_bot_create_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiBotCreateResultBinding bind(@NonNull View rootView) {
    // Children are looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID just tried.
    // Only when all sixteen lookups succeed does the block return, so reaching the code after it
    // always means a view was not found.
    missingId: {
      id = R.id.ivCover;
      // findChildViewById returns null when no view with this ID is found. Because it is generic,
      // the local's declared type decides the cast, so a view of another class under this ID
      // throws ClassCastException instead of yielding null.
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.animationLoading;
      LottieAnimationView animationLoading = ViewBindings.findChildViewById(rootView, id);
      if (animationLoading == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.groupResult;
      Group groupResult = ViewBindings.findChildViewById(rootView, id);
      if (groupResult == null) {
        break missingId;
      }

      id = R.id.recyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.statusBarPlaceholder;
      StatusBarPlaceHolderView statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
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

      // Requires the root of the tree to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new FragmentAiBotCreateResultBinding((ConstraintLayout) rootView, ivCover, ivIcon,
          layoutContent, ivEmpty, viewPager, animationLoading, layoutBottom, groupResult,
          recyclerList, statusBarPlaceholder, textTitle, subtitleText, actionText, dividerTop,
          dividerMiddle, dividerBottom);
    }
    // Example: if ivCover and ivIcon are found but layoutContent is not, id still holds
    // R.id.layoutContent and the message ends with a name like package:id/layoutContent. Views
    // later in the order are not checked, so a second absent view only shows up once the first is
    // present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
