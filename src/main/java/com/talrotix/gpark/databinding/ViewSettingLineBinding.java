/*
 * Binds a setting row: a container, an icon, a switch, four text views, a divider and a spacer are
 * inflated into a caller-supplied parent. That parent then serves as the binding's root. inflate
 * attaches the content directly and passes parent to bind. bind resolves all nine children in a
 * fixed order and throws a NullPointerException naming the first missing id. Because the root is
 * the parent itself, rootView may hold other views besides this row's.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.talrotix.gpark.ui.view.MetaSwitchCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewSettingLineBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayoutCompat containerLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final MetaSwitchCompat toggleSwitch;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Space spacer;

  public ViewSettingLineBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat containerLayout, @NonNull AppCompatImageView iconView,
      @NonNull MetaSwitchCompat toggleSwitch, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView valueText,
      @NonNull AppCompatTextView hintText, @NonNull View dividerView, @NonNull Space spacer) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.iconView = iconView;
    this.toggleSwitch = toggleSwitch;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.dividerView = dividerView;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this overload exists, so the row can only be inflated into a parent that is not null.
   * Detached inflation is not offered.
   */
  @NonNull
  public static ViewSettingLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent without an attach flag attaches the inflated views, so the lookups in bind
    // run against parent.
    inflater.inflate(R.layout.view_setting_line, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSettingLineBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Nine lookups run in this order: container, icon, switch, title, subtitle, value, hint,
    // divider, spacer. For example, if the container is found but the icon is missing, the message
    // names iconViewId and no later ids are checked.
    missingId: {
      id = R.id.containerLayoutId;
      LinearLayoutCompat containerLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.iconViewId;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The switch, title, divider and spacer use setting-specific id constants, so the layout
      // must declare exactly these ids for the lookups to succeed.
      id = R.id.settingSwitchId;
      MetaSwitchCompat toggleSwitch = (MetaSwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.settingTitleTextId;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleTextId;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.valueTextId;
      AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.hintTextId;
      AppCompatTextView hintText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.settingDividerId;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.settingSpacerId;
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The root is kept as a plain View without a cast, so any parent type is accepted.
      return new ViewSettingLineBinding(rootView, containerLayout, iconView, toggleSwitch,
          titleText, subtitleText, valueText, hintText, dividerView, spacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
