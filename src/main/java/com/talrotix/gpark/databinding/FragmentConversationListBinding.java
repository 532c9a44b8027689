/*
 * Holds direct references to the child views of the conversation-list layout so callers can reach
 * them without their own lookups. The two inflate methods build the view tree from the layout
 * resource and pass its root to bind. bind finds each required child by ID in a fixed order and
 * hands them all to the constructor, and it can also be called alone on a root inflated elsewhere.
 * Every field is final and set once, so a binding always reflects the tree it was built from. A
 * missing child stops construction with an exception naming that ID.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;
import com.talrotix.gpark.util.DeleteDragView;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

/**
 * When built through bind, an instance exists only after all nineteen child lookups have
 * succeeded, so none of its fields holds null.
 */
public final class FragmentConversationListBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ConstraintLayout listContainer;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final DeleteDragView deleteDragView;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final MetaRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EpoxyRecyclerView epoxyRecyclerView;

  @NonNull
  public final StatusBarPlaceHolderView statusBarPlaceHolder;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final MetaTextView badgeText;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Stores each view as given without checking it; bind supplies only views it has already found
   * to be non-null.
   */
  public FragmentConversationListBinding(@NonNull RelativeLayout root,
                                         @NonNull ImageView imageView, @NonNull TextView textView,
                                         @NonNull ConstraintLayout listContainer,
                                         @NonNull ConstraintLayout bottomLayout,
      @NonNull ConstraintLayout topLayout, @NonNull DeleteDragView deleteDragView,
      @NonNull ImageView moreIcon, @NonNull ImageView closeIcon,
      @NonNull ShapeableImageView coverImage, @NonNull ShapeableImageView avatarImage,
      @NonNull MetaRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull EpoxyRecyclerView epoxyRecyclerView,
      @NonNull StatusBarPlaceHolderView statusBarPlaceHolder, @NonNull TextView titleText,
      @NonNull AppCompatTextView emptyText, @NonNull AppCompatTextView hintText,
      @NonNull MetaTextView badgeText, @NonNull ConstraintLayout footerLayout) {
    this.root = root;
    this.imageView = imageView;
    this.textView = textView;
    this.listContainer = listContainer;
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.deleteDragView = deleteDragView;
    this.moreIcon = moreIcon;
    this.closeIcon = closeIcon;
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.epoxyRecyclerView = epoxyRecyclerView;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.titleText = titleText;
    this.emptyText = emptyText;
    this.hintText = hintText;
    this.badgeText = badgeText;
    this.footerLayout = footerLayout;
  }

  /**
   * Returns the RelativeLayout stored at construction, the top of the bound tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentConversationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the attach step calls
   * parent.addView directly.
   */
  @NonNull
  public static FragmentConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout parameters for the
    // root from the parent's type, while the attach decision is left to the next step.
    View root = inflater.inflate(R.layout.fragment_conversation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a lookup failure throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Searches the root's descendants for each required ID and builds the binding from them; any
   * root works as long as it is a RelativeLayout and contains views with all these IDs.
   */
  @NonNull
  public static FragmentConversationListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    // Any break from this block skips the return and falls through to the throw below, with id
    // still holding the ID that failed. Because lookups run in field order, only the first absent
    // view is reported: with both titleText and footerLayout absent, the message names titleText.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.listContainer;
      ConstraintLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.deleteDragView;
      DeleteDragView deleteDragView = ViewBindings.findChildViewById(rootView, id);
      if (deleteDragView == null) {
        break missingId;
      }

      id = R.id.moreIcon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      MetaRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.epoxyRecyclerView;
      EpoxyRecyclerView epoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }

      // This ID is spelled with underscores, unlike the field, so a failure here reports
      // status_bar_place_holder.
      id = R.id.status_bar_place_holder;
      StatusBarPlaceHolderView statusBarPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.emptyText;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.hintText;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.badgeText;
      MetaTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new FragmentConversationListBinding((RelativeLayout) rootView, imageView, textView,
          listContainer, bottomLayout, topLayout, deleteDragView, moreIcon, closeIcon, coverImage,
          avatarImage, refreshLayout, recyclerView, epoxyRecyclerView, statusBarPlaceHolder,
          titleText, emptyText, hintText, badgeText, footerLayout);
    }
    // getResourceName turns the numeric ID into its full package:id/entry name, so the message
    // shows the layout's ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
