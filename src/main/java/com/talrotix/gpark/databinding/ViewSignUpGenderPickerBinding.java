/*
 * Binds the sign-up gender picker layout to typed fields. inflate builds
 * R.layout.view_sign_up_gender_picker and passes its root to bind. bind requires five views below
 * the root: three WheelViews, an inner LinearLayout and a MetaTextView. It casts the root to
 * LinearLayout only when constructing the result. The first missing view stops bind with a
 * NullPointerException naming its id.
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

public final class ViewSignUpGenderPickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WheelView maleWheel;

  @NonNull
  public final WheelView femaleWheel;

  @NonNull
  public final WheelView otherWheel;

  /**
   * Found by the id genderPickerContainer, while the birthday picker finds its field of the same
   * name by pickerContainer.
   */
  @NonNull
  public final LinearLayout pickerContainer;

  @NonNull
  public final MetaTextView titleText;

  public ViewSignUpGenderPickerBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView maleWheel, @NonNull WheelView femaleWheel, @NonNull WheelView otherWheel,
      @NonNull LinearLayout pickerContainer, @NonNull MetaTextView titleText) {
    this.rootView = rootView;
    this.maleWheel = maleWheel;
    this.femaleWheel = femaleWheel;
    this.otherWheel = otherWheel;
    this.pickerContainer = pickerContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSignUpGenderPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSignUpGenderPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the picker root rather than the parent. The parent only shapes
    // LayoutParams unless attachToParent asks for addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_sign_up_gender_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSignUpGenderPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id set to the id that was just tried, skipping
    // the remaining lookups.
    missingId: {
      id = R.id.maleWheel;
      WheelView maleWheel = ViewBindings.findChildViewById(rootView, id);
      if (maleWheel == null) {
        break missingId;
      }

      id = R.id.femaleWheel;
      WheelView femaleWheel = ViewBindings.findChildViewById(rootView, id);
      if (femaleWheel == null) {
        break missingId;
      }

      id = R.id.otherWheel;
      WheelView otherWheel = ViewBindings.findChildViewById(rootView, id);
      if (otherWheel == null) {
        break missingId;
      }

      id = R.id.genderPickerContainer;
      LinearLayout pickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickerContainer == null) {
        break missingId;
      }

      // Uses the same titleText id as the birthday picker. Lookups are confined to this root, so
      // each picker finds its own title.
      id = R.id.titleText;
      MetaTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all five children are found. A root of
      // another type fails at this cast.
      return new ViewSignUpGenderPickerBinding((LinearLayout) rootView, maleWheel, femaleWheel,
          otherWheel, pickerContainer, titleText);
    }
    // getResourceName converts the missing numeric id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
