/*
 * Binds the sign-up birthday picker layout to typed fields. inflate builds
 * R.layout.view_sign_up_birthday_picker and hands the root to bind. bind requires eight child
 * views: six WheelViews, an inner LinearLayout and a MetaTextView. Unlike the share card bindings,
 * it does not cast the root until it constructs the result, so a missing child is reported before
 * a root of the wrong type is detected. The root must be a LinearLayout.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.wheelview.view.WheelView;

import app.resources.R;

public final class ViewSignUpBirthdayPickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WheelView yearWheel;

  @NonNull
  public final WheelView monthWheel;

  @NonNull
  public final WheelView dayWheel;

  @NonNull
  public final WheelView hourWheel;

  @NonNull
  public final WheelView minuteWheel;

  /**
   * Found by the id pickerContainer. It is a child of the root, not the root itself, because the
   * lookup never matches the view it starts from.
   */
  @NonNull
  public final LinearLayout pickerContainer;

  @NonNull
  public final MetaTextView titleText;

  @NonNull
  public final WheelView ageWheel;

  public ViewSignUpBirthdayPickerBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView yearWheel, @NonNull WheelView monthWheel, @NonNull WheelView dayWheel,
      @NonNull WheelView hourWheel, @NonNull WheelView minuteWheel,
      @NonNull LinearLayout pickerContainer, @NonNull MetaTextView titleText,
      @NonNull WheelView ageWheel) {
    this.rootView = rootView;
    this.yearWheel = yearWheel;
    this.monthWheel = monthWheel;
    this.dayWheel = dayWheel;
    this.hourWheel = hourWheel;
    this.minuteWheel = minuteWheel;
    this.pickerContainer = pickerContainer;
    this.titleText = titleText;
    this.ageWheel = ageWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSignUpBirthdayPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSignUpBirthdayPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the picker's own LinearLayout. When
    // attachToParent is true, a non-null parent is required because addView is then called on it.
    View root = inflater.inflate(R.layout.view_sign_up_birthday_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSignUpBirthdayPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // No root cast happens here. The first failed lookup breaks out with its id, and the
    // wrong-root case surfaces only at the cast in the return.
    missingId: {
      // Each lookup's result is cast to WheelView on assignment, so a view with this id of another
      // type raises ClassCastException rather than the missing-view error.
      id = R.id.year_wheel;
      WheelView yearWheel = ViewBindings.findChildViewById(rootView, id);
      if (yearWheel == null) {
        break missingId;
      }

      id = R.id.month_wheel;
      WheelView monthWheel = ViewBindings.findChildViewById(rootView, id);
      if (monthWheel == null) {
        break missingId;
      }

      id = R.id.day_wheel;
      WheelView dayWheel = ViewBindings.findChildViewById(rootView, id);
      if (dayWheel == null) {
        break missingId;
      }

      id = R.id.hour_wheel;
      WheelView hourWheel = ViewBindings.findChildViewById(rootView, id);
      if (hourWheel == null) {
        break missingId;
      }

      id = R.id.minute_wheel;
      WheelView minuteWheel = ViewBindings.findChildViewById(rootView, id);
      if (minuteWheel == null) {
        break missingId;
      }

      // The ids from here on use camelCase names, and the lookups must match the layout's ids
      // exactly.
      id = R.id.pickerContainer;
      LinearLayout pickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickerContainer == null) {
        break missingId;
      }

      id = R.id.titleText;
      MetaTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ageWheel;
      WheelView ageWheel = ViewBindings.findChildViewById(rootView, id);
      if (ageWheel == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all eight lookups succeed. A root of another
      // type that still contains these children fails here with ClassCastException.
      return new ViewSignUpBirthdayPickerBinding((LinearLayout) rootView, yearWheel, monthWheel,
          dayWheel, hourWheel, minuteWheel, pickerContainer, titleText, ageWheel);
    }
    // id is the id of the first missing view. getResourceName expands it into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
