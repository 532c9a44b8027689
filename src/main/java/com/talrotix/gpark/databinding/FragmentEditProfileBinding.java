/*
 * Binds the fragment_edit_profile layout's views to typed final fields. The layout has seven row
 * layouts, an avatar image and its edit icon, six arrow icons, a scroll view, the status bar
 * placeholder, the title bar and seven text views. inflate builds the layout and hands its root to
 * bind. bind resolves all 25 ids one after another and constructs the binding only once each
 * lookup succeeds. The first id that cannot be found stops the search, and its resource name is
 * reported in a NullPointerException.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.DispatchEventLinearLayout;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * Typed as DispatchEventLinearLayout, so bind casts the layout root to that class and fails if
   * the root is any other type.
   */
  public final DispatchEventLinearLayout root;

  /**
   * Seven row layouts, one for each entry from nickname to intro, each found by an ll_ prefixed
   * id.
   */
  public final LinearLayout nicknameRow;

  public final LinearLayout genderRow;

  public final LinearLayout birthdayRow;

  public final LinearLayout locationRow;

  public final LinearLayout signatureRow;

  public final LinearLayout tagRow;

  public final LinearLayout introRow;

  /**
   * Declared as ShapeableImageView, so a plain ImageView under iv_avatar in the layout would not
   * satisfy this field's type.
   */
  public final ShapeableImageView avatarImage;

  public final ImageView avatarEditIcon;

  /**
   * Six arrow icons match the first six rows; intro has a row and a text view but no arrow, and no
   * iv_intro_arrow id is looked up.
   */
  public final ImageView nicknameArrow;

  public final ImageView genderArrow;

  public final ImageView birthdayArrow;

  public final ImageView locationArrow;

  public final ImageView signatureArrow;

  public final ImageView tagArrow;

  public final NestedScrollView scrollView;

  public final StatusBarPlaceHolderView statusBarPlaceHolder;

  public final TitleBarLayout titleBar;

  /**
   * Seven text views pair with the seven rows by name, each found by a tv_ prefixed id.
   */
  public final TextView nicknameText;

  public final TextView genderText;

  public final TextView birthdayText;

  public final TextView locationText;

  public final TextView signatureText;

  public final TextView tagText;

  public final TextView introText;

  /**
   * Takes 26 views, the root plus the 25 that bind looks up, in the same order bind passes them;
   * it performs no null checks, so only bind guarantees they were all found.
   */
  public FragmentEditProfileBinding(final DispatchEventLinearLayout root,
      final LinearLayout nicknameRow, final LinearLayout genderRow, final LinearLayout birthdayRow,
      final LinearLayout locationRow, final LinearLayout signatureRow, final LinearLayout tagRow,
      final LinearLayout introRow, final ShapeableImageView avatarImage,
      final ImageView avatarEditIcon, final ImageView nicknameArrow, final ImageView genderArrow,
      final ImageView birthdayArrow, final ImageView locationArrow, final ImageView signatureArrow,
      final ImageView tagArrow, final NestedScrollView scrollView,
      final StatusBarPlaceHolderView statusBarPlaceHolder, final TitleBarLayout titleBar,
      final TextView nicknameText, final TextView genderText, final TextView birthdayText,
      final TextView locationText, final TextView signatureText, final TextView tagText,
      final TextView introText) {
    this.root = root;
    this.nicknameRow = nicknameRow;
    this.genderRow = genderRow;
    this.birthdayRow = birthdayRow;
    this.locationRow = locationRow;
    this.signatureRow = signatureRow;
    this.tagRow = tagRow;
    this.introRow = introRow;
    this.avatarImage = avatarImage;
    this.avatarEditIcon = avatarEditIcon;
    this.nicknameArrow = nicknameArrow;
    this.genderArrow = genderArrow;
    this.birthdayArrow = birthdayArrow;
    this.locationArrow = locationArrow;
    this.signatureArrow = signatureArrow;
    this.tagArrow = tagArrow;
    this.scrollView = scrollView;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.titleBar = titleBar;
    this.nicknameText = nicknameText;
    this.genderText = genderText;
    this.birthdayText = birthdayText;
    this.locationText = locationText;
    this.signatureText = signatureText;
    this.tagText = tagText;
    this.introText = introText;
  }

  /**
   * Narrows ViewBinding's View return type to the concrete root class, so callers need no cast.
   */
  @Override
  public DispatchEventLinearLayout getRoot() {
    return this.root;
  }

  public static FragmentEditProfileBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEditProfileBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false because LayoutInflater.inflate would otherwise return the parent
    // rather than this layout's root, which bind requires; parent still supplies layout params.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEditProfileBinding bind(final View rootView) {
    // Any missing view breaks out to the error below with the id that was not found.
    int id;
    // id always holds the most recent id tried, so a break leaves it naming the missing view; for
    // example, if iv_gender_arrow is absent, the 14 lookups after it are skipped and that id is
    // reported.
    missingId: {
      id = R.id.ll_nickname;
      LinearLayout nicknameRow = ViewBindings.findChildViewById(rootView, id);
      if (nicknameRow == null) {
        break missingId;
      }

      id = R.id.ll_gender;
      LinearLayout genderRow = ViewBindings.findChildViewById(rootView, id);
      if (genderRow == null) {
        break missingId;
      }

      id = R.id.ll_birthday;
      LinearLayout birthdayRow = ViewBindings.findChildViewById(rootView, id);
      if (birthdayRow == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout locationRow = ViewBindings.findChildViewById(rootView, id);
      if (locationRow == null) {
        break missingId;
      }

      id = R.id.ll_signature;
      LinearLayout signatureRow = ViewBindings.findChildViewById(rootView, id);
      if (signatureRow == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout tagRow = ViewBindings.findChildViewById(rootView, id);
      if (tagRow == null) {
        break missingId;
      }

      id = R.id.ll_intro;
      LinearLayout introRow = ViewBindings.findChildViewById(rootView, id);
      if (introRow == null) {
        break missingId;
      }

      // Avatar lookups come after the seven rows, so a layout missing both a row and the avatar
      // reports the row.
      id = R.id.iv_avatar;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_avatar_edit;
      ImageView avatarEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarEditIcon == null) {
        break missingId;
      }

      // Arrow lookups follow the same nickname-to-tag order as the rows, so the earliest missing
      // arrow in that order is the one reported.
      id = R.id.iv_nickname_arrow;
      ImageView nicknameArrow = ViewBindings.findChildViewById(rootView, id);
      if (nicknameArrow == null) {
        break missingId;
      }

      id = R.id.iv_gender_arrow;
      ImageView genderArrow = ViewBindings.findChildViewById(rootView, id);
      if (genderArrow == null) {
        break missingId;
      }

      id = R.id.iv_birthday_arrow;
      ImageView birthdayArrow = ViewBindings.findChildViewById(rootView, id);
      if (birthdayArrow == null) {
        break missingId;
      }

      id = R.id.iv_location_arrow;
      ImageView locationArrow = ViewBindings.findChildViewById(rootView, id);
      if (locationArrow == null) {
        break missingId;
      }

      id = R.id.iv_signature_arrow;
      ImageView signatureArrow = ViewBindings.findChildViewById(rootView, id);
      if (signatureArrow == null) {
        break missingId;
      }

      id = R.id.iv_tag_arrow;
      ImageView tagArrow = ViewBindings.findChildViewById(rootView, id);
      if (tagArrow == null) {
        break missingId;
      }

      // scroll_view, status_bar and title_bar are single views shared by the whole screen, checked
      // before the text views.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarPlaceHolderView statusBarPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The text view lookups come last; a missing tv_ id is reported only when every earlier view
      // was found.
      id = R.id.tv_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView birthdayText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView signatureText = ViewBindings.findChildViewById(rootView, id);
      if (signatureText == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned non-null; argument order must match the
      // constructor's parameter order, which differs from the order of the lookups.
      return new FragmentEditProfileBinding((DispatchEventLinearLayout) rootView, nicknameRow, genderRow, birthdayRow, locationRow, signatureRow, tagRow, introRow, avatarImage, avatarEditIcon, nicknameArrow, genderArrow, birthdayArrow, locationArrow, signatureArrow, tagArrow, scrollView, statusBarPlaceHolder, titleBar, nicknameText, genderText, birthdayText, locationText, signatureText, tagText, introText);
    }
    // Converts the int id into its package:id/entry name, so the error message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
