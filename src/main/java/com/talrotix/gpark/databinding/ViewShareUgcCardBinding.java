/*
 * Binds the share UGC card layout to typed fields. inflate builds R.layout.view_share_ugc_card
 * without attaching it, adds it to the parent only if asked, and then calls bind. bind casts the
 * root to ConstraintLayout and looks up eighteen required child views in a fixed order. The first
 * one missing ends the lookup with a NullPointerException naming its id. The constructor stores
 * the results as-is, and getRoot returns the same ConstraintLayout, which is also exposed as
 * container.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.RoundImageView;

import app.resources.R;

public final class ViewShareUgcCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind passes the one cast root for both parameters.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final RoundImageView coverImage;

  @NonNull
  public final ImageView coverBadge;

  @NonNull
  public final RoundImageView avatar;

  /**
   * Bound to the id round_image, the same id the profile card uses for its cover. Because it is
   * typed RoundImageView, the view with that id in this layout must be a RoundImageView or a
   * subclass.
   */
  @NonNull
  public final RoundImageView avatarFrame;

  @NonNull
  public final ImageView playIcon;

  /**
   * Bound to the id image, not an id matching the field name.
   */
  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final MetaTextView title;

  @NonNull
  public final MetaTextView subheading;

  @NonNull
  public final MetaTextView likeCount;

  @NonNull
  public final MetaTextView commentCount;

  /**
   * Bound to the id meta_text, which the profile card binds as its age field.
   */
  @NonNull
  public final MetaTextView viewCount;

  @NonNull
  public final MetaTextView timestamp;

  /**
   * Bound to the id text. Its value in the layout is whatever that view holds, not an id named
   * after the field.
   */
  @NonNull
  public final MetaTextView description;

  @NonNull
  public final MetaTextView tag;

  @NonNull
  public final View lineTop;

  @NonNull
  public final View lineBottom;

  /**
   * Performs no checks. Passing views from a different tree, or null, would leave fields that bind
   * itself never produces.
   */
  public ViewShareUgcCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Guideline guideline,
      @NonNull Guideline guidelineEnd, @NonNull RoundImageView coverImage,
      @NonNull ImageView coverBadge, @NonNull RoundImageView avatar,
      @NonNull RoundImageView avatarFrame, @NonNull ImageView playIcon,
      @NonNull ImageView shareIcon, @NonNull MetaTextView title, @NonNull MetaTextView subheading,
      @NonNull MetaTextView likeCount, @NonNull MetaTextView commentCount,
      @NonNull MetaTextView viewCount, @NonNull MetaTextView timestamp,
      @NonNull MetaTextView description, @NonNull MetaTextView tag, @NonNull View lineTop,
      @NonNull View lineBottom) {
    this.rootView = rootView;
    this.container = container;
    this.guideline = guideline;
    this.guidelineEnd = guidelineEnd;
    this.coverImage = coverImage;
    this.coverBadge = coverBadge;
    this.avatar = avatar;
    this.avatarFrame = avatarFrame;
    this.playIcon = playIcon;
    this.shareIcon = shareIcon;
    this.title = title;
    this.subheading = subheading;
    this.likeCount = likeCount;
    this.commentCount = commentCount;
    this.viewCount = viewCount;
    this.timestamp = timestamp;
    this.description = description;
    this.tag = tag;
    this.lineTop = lineTop;
    this.lineBottom = lineBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareUgcCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareUgcCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the card root instead of the parent, while the parent still
    // shapes the root's LayoutParams. When attachToParent is true the parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.view_share_ugc_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root even after it has been attached, so a missing child throws with the
    // root already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ViewShareUgcCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup break straight to the throw below while keeping
    // the last attempted id. For example, a missing like_count leaves id as R.id.like_count.
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups search only below the root: each direct child's subtree in order, with the first
      // match winning. The ugc_-prefixed ids and the shared ones such as image resolve inside this
      // card only.
      id = R.id.ugc_guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ugc_guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.cover_image;
      RoundImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.cover_badge;
      ImageView coverBadge = ViewBindings.findChildViewById(rootView, id);
      if (coverBadge == null) {
        break missingId;
      }

      id = R.id.ugc_avatar;
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.round_image;
      RoundImageView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.ugc_title;
      MetaTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subheading;
      MetaTextView subheading = ViewBindings.findChildViewById(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      id = R.id.like_count;
      MetaTextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.comment_count;
      MetaTextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.meta_text;
      MetaTextView viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      id = R.id.timestamp;
      MetaTextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.text;
      MetaTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tag;
      MetaTextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.ugc_line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.ugc_line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      // Reached only after all eighteen views are non-null, so every @NonNull field holds a view
      // from this tree.
      return new ViewShareUgcCardBinding((ConstraintLayout) rootView, container, guideline,
          guidelineEnd, coverImage, coverBadge, avatar, avatarFrame, playIcon, shareIcon, title,
          subheading, likeCount, commentCount, viewCount, timestamp, description, tag, lineTop,
          lineBottom);
    }
    // getResourceName gives the full resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
