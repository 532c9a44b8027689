/*
 * Gives typed, final references to the views of the fragment_game_detail_half layout, so callers
 * need no findViewById calls of their own. The inflate overloads turn the layout resource into a
 * view tree and hand its root to bind. bind looks up each required child by id in a fixed order
 * and passes them all to the constructor. If any lookup returns null, bind stops at that id and
 * throws a NullPointerException naming the resource, so an instance built by bind has every field
 * non-null. The included label group is held as its own nested binding rather than as a view.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.lihang.ShadowLayout;
import com.talrotix.gpark.ui.view.DownloadProgressButton;
import com.talrotix.gpark.ui.view.ExpandableTextView;
import com.talrotix.gpark.ui.view.FolderTextView;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.VerticalCoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentGameDetailHalfBinding implements ViewBinding {
  /**
   * The view the layout inflates to. bind casts its argument to ConstraintLayout, so the layout's
   * top element must be that type or bind throws ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final VerticalCoordinatorLayout coordinatorLayout;

  public final ConstraintLayout infoLayout;

  public final ConstraintLayout titleLayout;

  public final ConstraintLayout bottomLayout;

  public final ConstraintLayout contentLayout;

  public final DownloadProgressButton downloadButton;

  public final FrameLayout iconContainer;

  public final CardView cardView;

  public final FrameLayout bannerFrame;

  public final FrameLayout previewFrame;

  public final AppCompatImageButton backButton;

  public final ImageView iconView;

  public final Space spacer;

  public final ImageView coverImage;

  public final ImageView shareIcon;

  public final ImageView closeIcon;

  /**
   * Holds a nested binding for the included label layout, not a view, so the views inside that
   * layout are reached through this binding object.
   */
  public final LayoutLabelGroupBinding labelGroup;

  public final LottieAnimationView lottieView;

  public final LoadingView loadingView;

  public final NestedScrollView scrollView;

  public final ShapeableImageView avatarImage;

  public final ShadowLayout shadowLayout;

  public final Space bottomSpace;

  public final TextView titleText;

  public final MetaTextView subtitleMeta;

  public final FolderTextView descriptionText;

  public final MetaTextView authorMeta;

  public final TextView ratingText;

  public final MetaTextView downloadMeta;

  public final MetaTextView sizeMeta;

  public final MetaTextView updateMeta;

  public final TextView versionText;

  public final TextView dateText;

  public final MetaTextView tagMeta;

  public final ExpandableTextView expandableText;

  public final MetaTextView footerMeta;

  /**
   * The divider fields are kept as plain View, so a view of any type with these ids passes the
   * lookup without a cast.
   */
  public final View divider1;

  public final View divider2;

  public final View divider3;

  public final View divider4;

  public final View divider5;

  public final View divider6;

  public final View divider7;

  public final View divider8;

  public final View divider9;

  public final View divider10;

  /**
   * Stores each reference as given, with no checks. Only bind guarantees that none is null, so
   * code calling this constructor directly takes on that job.
   */
  public FragmentGameDetailHalfBinding(ConstraintLayout rootView,
      VerticalCoordinatorLayout coordinatorLayout, ConstraintLayout infoLayout,
      ConstraintLayout titleLayout, ConstraintLayout bottomLayout,
      ConstraintLayout contentLayout, DownloadProgressButton downloadButton,
      FrameLayout iconContainer, CardView cardView,
      FrameLayout bannerFrame, FrameLayout previewFrame,
      AppCompatImageButton backButton, ImageView iconView, Space spacer,
      ImageView coverImage, ImageView shareIcon, ImageView closeIcon,
      LayoutLabelGroupBinding labelGroup, LottieAnimationView lottieView,
      LoadingView loadingView, NestedScrollView scrollView,
      ShapeableImageView avatarImage, ShadowLayout shadowLayout,
      Space bottomSpace, TextView titleText,
      MetaTextView subtitleMeta, FolderTextView descriptionText,
      MetaTextView authorMeta, TextView ratingText,
      MetaTextView downloadMeta, MetaTextView sizeMeta,
      MetaTextView updateMeta, TextView versionText, TextView dateText,
      MetaTextView tagMeta, ExpandableTextView expandableText,
      MetaTextView footerMeta, View divider1, View divider2,
      View divider3, View divider4, View divider5,
      View divider6, View divider7, View divider8,
      View divider9, View divider10) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.infoLayout = infoLayout;
    this.titleLayout = titleLayout;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.downloadButton = downloadButton;
    this.iconContainer = iconContainer;
    this.cardView = cardView;
    this.bannerFrame = bannerFrame;
    this.previewFrame = previewFrame;
    this.backButton = backButton;
    this.iconView = iconView;
    this.spacer = spacer;
    this.coverImage = coverImage;
    this.shareIcon = shareIcon;
    this.closeIcon = closeIcon;
    this.labelGroup = labelGroup;
    this.lottieView = lottieView;
    this.loadingView = loadingView;
    this.scrollView = scrollView;
    this.avatarImage = avatarImage;
    this.shadowLayout = shadowLayout;
    this.bottomSpace = bottomSpace;
    this.titleText = titleText;
    this.subtitleMeta = subtitleMeta;
    this.descriptionText = descriptionText;
    this.authorMeta = authorMeta;
    this.ratingText = ratingText;
    this.downloadMeta = downloadMeta;
    this.sizeMeta = sizeMeta;
    this.updateMeta = updateMeta;
    this.versionText = versionText;
    this.dateText = dateText;
    this.tagMeta = tagMeta;
    this.expandableText = expandableText;
    this.footerMeta = footerMeta;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.divider9 = divider9;
    this.divider10 = divider10;
  }

  /**
   * Returns the top view of the bound tree, as the ViewBinding interface requires. When the
   * instance came from bind, every other view field was found beneath this view.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached. The caller adds it wherever it is needed.
   */
  public static FragmentGameDetailHalfBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * called on it directly. With a null parent and false, this behaves like the single-argument
   * overload.
   */
  public static FragmentGameDetailHalfBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below still lets the inflater use parent to
    // build the root's layout params. It also keeps the returned view as the layout root rather
    // than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_game_detail_half, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so if bind then throws, the view stays in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view by id beneath rootView, in the order of the fields, and builds the
   * binding only when every lookup succeeds. It works on a view tree inflated elsewhere, as long
   * as that tree holds all these ids with matching types. A view of the wrong type fails its cast
   * with ClassCastException rather than producing the missing-view error.
   */
  public static FragmentGameDetailHalfBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Labeled block: each break skips the return at its end and falls through to the error code,
    // with id still holding the id just looked up. For example, if coordinatorLayout is found but
    // infoLayout is not, id is R.id.infoLayout when control leaves. The lookups after it never
    // run, so only the first missing id is reported.
    missingId: {
      id = R.id.coordinatorLayout;
      // findChildViewById searches the children of rootView, not rootView itself, and yields null
      // when rootView is not a ViewGroup. A bare view therefore fails here, on the first id.
      VerticalCoordinatorLayout coordinatorLayout = (VerticalCoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      DownloadProgressButton downloadButton = (DownloadProgressButton) ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      FrameLayout iconContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.bannerFrame;
      FrameLayout bannerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerFrame == null) {
        break missingId;
      }

      id = R.id.previewFrame;
      FrameLayout previewFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewFrame == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      ImageView shareIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.labelGroup;
      // Kept as a plain View because only the root of the included layout is needed here. Its
      // typed children come from the nested binding made just below.
      View labelGroup = ViewBindings.findChildViewById(rootView, id);
      if (labelGroup == null) {
        break missingId;
      }
      // The nested binding is made only after the null check, so its bind never receives null. Any
      // exception it throws leaves this method directly, without the missing-id message.
      LayoutLabelGroupBinding binding_labelGroup = LayoutLabelGroupBinding.bind(labelGroup);

      id = R.id.lottieView;
      LottieAnimationView lottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.shadowLayout;
      ShadowLayout shadowLayout = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleMeta;
      MetaTextView subtitleMeta = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleMeta == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      FolderTextView descriptionText = (FolderTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.authorMeta;
      MetaTextView authorMeta = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (authorMeta == null) {
        break missingId;
      }

      id = R.id.ratingText;
      TextView ratingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.downloadMeta;
      MetaTextView downloadMeta = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadMeta == null) {
        break missingId;
      }

      id = R.id.sizeMeta;
      MetaTextView sizeMeta = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (sizeMeta == null) {
        break missingId;
      }

      id = R.id.updateMeta;
      MetaTextView updateMeta = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (updateMeta == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tagMeta;
      MetaTextView tagMeta = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (tagMeta == null) {
        break missingId;
      }

      id = R.id.expandableText;
      ExpandableTextView expandableText = (ExpandableTextView) ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.footerMeta;
      MetaTextView footerMeta = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerMeta == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.divider9;
      View divider9 = ViewBindings.findChildViewById(rootView, id);
      if (divider9 == null) {
        break missingId;
      }

      id = R.id.divider10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      // Reached only when all 46 child lookups have succeeded. The root cast happens only here, so
      // a root of the wrong type throws ClassCastException even when every child exists. Arguments
      // must follow the constructor's parameter order. Many neighbours share a type, such as the
      // MetaTextView fields and the View dividers, so a swap still compiles but binds fields to
      // the wrong views.
      return new FragmentGameDetailHalfBinding((ConstraintLayout) rootView, coordinatorLayout,
          infoLayout, titleLayout, bottomLayout, contentLayout, downloadButton, iconContainer,
          cardView, bannerFrame, previewFrame, backButton, iconView, spacer, coverImage, shareIcon,
          closeIcon, binding_labelGroup, lottieView, loadingView, scrollView, avatarImage,
          shadowLayout, bottomSpace, titleText, subtitleMeta, descriptionText, authorMeta,
          ratingText, downloadMeta, sizeMeta, updateMeta, versionText, dateText, tagMeta,
          expandableText, footerMeta, divider1, divider2, divider3, divider4, divider5, divider6,
          divider7, divider8, divider9, divider10);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that resource name. In the infoLayout case above, it ends in
    // id/infoLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
