/*
 * Binds the share profile card layout to typed fields. inflate builds the view tree from
 * R.layout.view_share_profile_card and hands its root to bind. bind looks up twenty-two child
 * views by id and passes them, with the root, to the constructor. The root must be a
 * ConstraintLayout and is stored twice, as rootView and as container. Every lookup is required:
 * the first one that returns null stops bind and throws a NullPointerException naming that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.RoundImageView;

import app.resources.R;

public final class ViewShareProfileCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the one root view and passes it for
   * both parameters, so changes made through either field affect the same layout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Group group;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final ImageView avatarBadge;

  /**
   * Filled from the view whose id is round_image, not an id matching the field name. Renaming that
   * id in the layout means changing the lookup in bind as well.
   */
  @NonNull
  public final RoundImageView cover;

  /**
   * Looked up by the id image. The UGC card and screenshot bindings use that same id for their own
   * views, which does not clash because each lookup only searches below the root it is given.
   */
  @NonNull
  public final ImageView coverIcon;

  @NonNull
  public final MetaTextView title;

  @NonNull
  public final MetaTextView subtitle;

  @NonNull
  public final MetaTextView subtitleTwo;

  @NonNull
  public final MetaTextView gender;

  @NonNull
  public final MetaTextView age;

  @NonNull
  public final MetaTextView location;

  @NonNull
  public final MetaTextView signature;

  @NonNull
  public final MetaTextView tagOne;

  @NonNull
  public final MetaTextView tagTwo;

  /**
   * Looked up by the id text and typed as MetaTextView, so the layout's view with that id must be
   * a MetaTextView or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final MetaTextView divider;

  @NonNull
  public final MetaTextView footer;

  @NonNull
  public final View lineTop;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final View shadow;

  /**
   * Stores the references as given without checking them. bind is the path that supplies non-null
   * views from one inflated tree, so a direct caller takes on that duty.
   */
  public ViewShareProfileCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Group group, @NonNull Guideline guideline,
      @NonNull Guideline guidelineEnd, @NonNull RoundImageView avatar,
      @NonNull ImageView avatarBadge, @NonNull RoundImageView cover, @NonNull ImageView coverIcon,
      @NonNull MetaTextView title, @NonNull MetaTextView subtitle,
      @NonNull MetaTextView subtitleTwo, @NonNull MetaTextView gender, @NonNull MetaTextView age,
      @NonNull MetaTextView location, @NonNull MetaTextView signature,
      @NonNull MetaTextView tagOne, @NonNull MetaTextView tagTwo, @NonNull MetaTextView divider,
      @NonNull MetaTextView footer, @NonNull View lineTop, @NonNull View lineBottom,
      @NonNull View backgroundView, @NonNull View shadow) {
    this.rootView = rootView;
    this.container = container;
    this.group = group;
    this.guideline = guideline;
    this.guidelineEnd = guidelineEnd;
    this.avatar = avatar;
    this.avatarBadge = avatarBadge;
    this.cover = cover;
    this.coverIcon = coverIcon;
    this.title = title;
    this.subtitle = subtitle;
    this.subtitleTwo = subtitleTwo;
    this.gender = gender;
    this.age = age;
    this.location = location;
    this.signature = signature;
    this.tagOne = tagOne;
    this.tagTwo = tagTwo;
    this.divider = divider;
    this.footer = footer;
    this.lineTop = lineTop;
    this.lineBottom = lineBottom;
    this.backgroundView = backgroundView;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root have no container to resolve
    // against, so the caller supplies layout parameters when adding getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflate with true returns the parent rather than
    // the card root. The parent is still passed so the root's layout_ attributes become matching
    // LayoutParams. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_share_profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so a missing child throws only after the root has already been attached
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static ViewShareProfileCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves this labeled block and skips the return, with id still holding the last id
    // tried. For example, if avatar_badge is absent, id stays R.id.avatar_badge and the later
    // views are never searched.
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child is looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.group;
      // findChildViewById searches each direct child's subtree in order and never matches the root
      // itself. If an id repeats, the first match wins, and the result is cast to the declared
      // type on assignment.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_badge;
      ImageView avatarBadge = ViewBindings.findChildViewById(rootView, id);
      if (avatarBadge == null) {
        break missingId;
      }

      id = R.id.round_image;
      RoundImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView coverIcon = ViewBindings.findChildViewById(rootView, id);
      if (coverIcon == null) {
        break missingId;
      }

      id = R.id.title;
      MetaTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MetaTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.subtitle_two;
      MetaTextView subtitleTwo = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTwo == null) {
        break missingId;
      }

      id = R.id.gender;
      MetaTextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.meta_text;
      MetaTextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.location;
      MetaTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.signature;
      MetaTextView signature = ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }

      id = R.id.tag_one;
      MetaTextView tagOne = ViewBindings.findChildViewById(rootView, id);
      if (tagOne == null) {
        break missingId;
      }

      id = R.id.tag_two;
      MetaTextView tagTwo = ViewBindings.findChildViewById(rootView, id);
      if (tagTwo == null) {
        break missingId;
      }

      id = R.id.text;
      MetaTextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.footer;
      MetaTextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeed. The root is cast again for the rootView
      // parameter, giving the same object already held in container.
      return new ViewShareProfileCardBinding((ConstraintLayout) rootView, container, group,
          guideline, guidelineEnd, avatar, avatarBadge, cover, coverIcon, title, subtitle,
          subtitleTwo, gender, age, location, signature, tagOne, tagTwo, divider, footer, lineTop,
          lineBottom, backgroundView, shadow);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the layout id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
